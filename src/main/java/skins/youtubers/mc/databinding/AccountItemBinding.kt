/*
 * Holds the text view of one account_item row.
 */
package skins.youtubers.mc.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import skins.youtubers.mc.R

/**
 * View binding of account_item, written by hand.
 */
class AccountItemBinding(val root: View) {
    val text: TextView = root.findViewById(R.id.text)

    companion object {
        // The parent only supplies layout params; the root is added afterwards, and only when
        // attachToParent is true, which then needs a non-null parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AccountItemBinding(inflater.inflate(R.layout.account_item, parent, false))
                .also { if (attachToParent) parent!!.addView(it.root) }
    }
}
