/*
 * Sets the main layout, then runs a ShopItemParser's parse() on a new thread so that work stays
 * off the main thread.
 */
package com.brilavel.dev.minecraftskinsshop.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.shop.scrape.ShopItemParser
import skins.youtubers.mc.R
import kotlin.concurrent.thread

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        thread {
            ShopItemParser("").parse()
        }
    }
}
