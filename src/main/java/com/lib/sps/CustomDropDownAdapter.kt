/*
 * Backs a drop-down of EkycDeviceList entries, showing each entry's deviceName in an item_language
 * row. getView reuses convertView and the ItemRowHolder kept in its tag to avoid inflating and
 * looking up views again, while updateData swaps in a new list and redraws every row.
 */
package com.lib.sps

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.lib.sps.model.EkycDeviceList
import java.util.ArrayList

class CustomDropDownAdapter(val context: Context, var listItemsTxt: ArrayList<EkycDeviceList>): BaseAdapter() {

    val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The count follows whatever list is current, so an empty list shows no rows.
     */
    override fun getCount(): Int {
        return listItemsTxt.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val listRowHolder: ItemRowHolder
        if (convertView == null) {
            view = this.mInflater.inflate(R.layout.item_language, parent, false)
            listRowHolder = ItemRowHolder(view)
            view.tag = listRowHolder
        } else {
            view = convertView
            listRowHolder = view.tag as ItemRowHolder
        }
        listRowHolder.label.text = listItemsTxt[position].deviceName
        return view
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(newList : ArrayList<EkycDeviceList>) {
        // Only the reference is replaced, so later edits to newList appear once the adapter
        // redraws.
        listItemsTxt = newList
        notifyDataSetChanged()
    }

    class ItemRowHolder(row: View?) {
        /**
         * The row must contain txtDropDownLabel; a missing view makes this cast to a non-null
         * TextView throw.
         */
        val label: TextView = row?.findViewById<TextView>(R.id.txtDropDownLabel) as TextView
    }
}
