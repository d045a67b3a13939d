/*
 * Fetches a skin page over HTTP with Jsoup and scrapes it into a ShopItem in one blocking call to
 * parse. Each field comes from its own selector on the page body. A blank link yields null.
 * Missing elements give empty strings or empty lists rather than failing.
 */
package app.shop.scrape

import com.brilavel.dev.minecraftskinsshop.domain.models.ShopItem
import org.jsoup.Jsoup

class ShopItemParser(
    @JvmField val link: String
) {

    fun parse() : ShopItem? {
        if (link.isBlank()) return null
        // This is a blocking network request, and Jsoup's IOException on connection or HTTP errors
        // propagates out of parse.
        val itemDoc = Jsoup.connect(link).get()
        val itemBody = itemDoc.body()

        var image = ""
        val renderElements = itemBody.select("#render-button")
        // The first matching element that has an href wins; image stays empty if none has one.
        for (item in renderElements) {
            if (item.hasAttr("href")) {
                image = item.attr("href")
                break
            }
        }
        var rating = itemBody.select(
            "body > main > div > div.col-lg-7 > div:nth-child(1) > div.card-body.checkered.animation-paused.position-relative.text-center.p-0 > h5.position-absolute.bottom-0.right-0.m-1.text-muted"
        ).text()
        // For example "★4.5" becomes "4.5", and text without the star is kept unchanged.
        if (rating.startsWith("★")) {
            rating = rating.substring("★".length)
        }

        val days = itemBody.select(
            "body > main > div > div.col-lg-7 > div:nth-child(1) > div.card-body.checkered.animation-paused.position-relative.text-center.p-0 > h5.position-absolute.bottom-0.left-0.m-1.text-muted.title-time"
        ).text()

        // Each matching player-list card adds its whole text as one entry.
        val nicks = itemBody.select("body > main > div > div.col-lg-7 > div:nth-child(3) > div.card-body.player-list.py-2")
            .map { item -> item.text() }
            .toCollection(ArrayList<String>())

        // allElements lists the card and then every descendant in document order, so nested
        // elements repeat their children's text.
        val tags = itemBody.select("body > main > div > div.col-lg-5 > div:nth-child(1) > div.card-body.text-center.py-1").first()
            ?.allElements.orEmpty()
            .map { item -> item.text() }
            .toCollection(ArrayList())

        // The first entry is the card element itself, not a feature; without the card there are none
        tags.removeFirstOrNull()

        // The skin identifier is the part of the link after the last "skin/"
        var texture = link
        val lastIndex = texture.lastIndexOf("skin/")
        if (lastIndex != -1) {
            // For example, a link ending in "skin/abc" gives "abc". Without "skin/" the whole link
            // is kept.
            texture = texture.substring(lastIndex + "skin/".length, texture.length)
        }

        return ShopItem(
            image = image,
            texture = texture,
            rating = rating,
            days = days,
            nicks = nicks,
            tags = tags
        )
    }
}
