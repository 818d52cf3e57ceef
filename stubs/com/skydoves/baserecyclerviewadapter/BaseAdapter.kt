// Stand-in for skydoves' BaseRecyclerViewAdapter (com.skydoves.baserecyclerviewadapter; the
// jcenter artifact is not served here): a RecyclerView.Adapter over a list of sections, each a
// list of rows. Each row's layout is asked of layout(), its view inflated and handed to
// viewHolder(), and the row bound through BaseViewHolder.bindData.
package com.skydoves.baserecyclerviewadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

abstract class BaseAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    private val sections = ArrayList<MutableList<Any>>()

    fun sections(): MutableList<MutableList<Any>> = sections

    fun <T : Any> addSection(section: List<T>) {
        sections.add(ArrayList<Any>(section))
        notifyDataSetChanged()
    }

    protected abstract fun layout(sectionRow: SectionRow): Int

    protected abstract fun viewHolder(@LayoutRes layout: Int, view: View): BaseViewHolder

    override fun getItemCount(): Int = sections.sumOf { it.size }

    override fun getItemViewType(position: Int): Int = layout(sectionRow(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        viewHolder(viewType, LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val sectionRow = sectionRow(position)
        holder.bindData(sections[sectionRow.section][sectionRow.row])
    }

    private fun sectionRow(position: Int): SectionRow {
        var row = position
        sections.forEachIndexed { section, rows ->
            if (row < rows.size) return SectionRow(section, row)
            row -= rows.size
        }
        throw IndexOutOfBoundsException("no row at $position")
    }
}

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view),
    View.OnClickListener, View.OnLongClickListener {

    init {
        view.setOnClickListener(this)
        view.setOnLongClickListener(this)
    }

    abstract fun bindData(data: Any)
}

class SectionRow(val section: Int, val row: Int)
