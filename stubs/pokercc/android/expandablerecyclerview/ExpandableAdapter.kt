// Stand-in for pokercc ExpandableRecyclerView's ExpandableAdapter (not served here): a
// RecyclerView adapter of groups and their children; clicking a group row expands or collapses it.
package pokercc.android.expandablerecyclerview

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Flattens groups and their children into one list: each group takes one row plus, while its index
 * is in expandedGroups, one row per child, and positions map back by walking the groups in order.
 * Tapping a group row toggles it, which rebinds that row with a payload that reaches
 * onGroupViewHolderExpandChange and inserts or removes its child rows.
 */
abstract class ExpandableAdapter<VH : ExpandableAdapter.ViewHolder> : RecyclerView.Adapter<VH>() {

    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** childPosition is -1 for a group row. */
    data class ItemPosition(val groupPosition: Int, val childPosition: Int)

    private val expandedGroups = HashSet<Int>()

    abstract fun getGroupCount(): Int
    abstract fun getChildCount(groupPosition: Int): Int
    abstract fun onCreateGroupViewHolder(viewGroup: ViewGroup, viewType: Int): VH
    abstract fun onCreateChildViewHolder(viewGroup: ViewGroup, viewType: Int): VH
    abstract fun onBindGroupViewHolder(holder: VH, groupPosition: Int, expand: Boolean, payloads: List<Any>)
    abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int, payloads: List<Any>)
    open fun onGroupViewHolderExpandChange(holder: VH, groupPosition: Int, animDuration: Long, expand: Boolean) {}

    fun isGroup(viewType: Int) = viewType == GROUP_VIEW_TYPE

    fun isExpand(groupPosition: Int) = groupPosition in expandedGroups

    fun getItemLayoutPosition(holder: ViewHolder): ItemPosition =
        itemPositionOf(holder.layoutPosition.coerceIn(0, itemCount - 1))

    private fun itemPositionOf(position: Int): ItemPosition {
        var start = 0
        for (group in 0 until getGroupCount()) {
            val rows = 1 + if (isExpand(group)) getChildCount(group) else 0
            if (position < start + rows) return ItemPosition(group, position - start - 1)
            start += rows
        }
        throw IndexOutOfBoundsException("position $position")
    }

    private fun adapterPositionOf(groupPosition: Int): Int =
        (0 until groupPosition).sumOf { 1 + if (isExpand(it)) getChildCount(it) else 0 }

    override fun getItemCount(): Int = adapterPositionOf(getGroupCount())

    override fun getItemViewType(position: Int): Int =
        if (itemPositionOf(position).childPosition < 0) GROUP_VIEW_TYPE else CHILD_VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        if (isGroup(viewType)) onCreateGroupViewHolder(parent, viewType) else onCreateChildViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
        val (group, child) = itemPositionOf(position)
        if (child >= 0) {
            onBindChildViewHolder(holder, group, child, payloads)
            return
        }
        if (EXPAND_CHANGE in payloads) onGroupViewHolderExpandChange(holder, group, ANIM_DURATION, isExpand(group))
        holder.itemView.setOnClickListener {
            val (clicked, _) = getItemLayoutPosition(holder)
            if (isExpand(clicked)) collapseGroup(clicked) else expandGroup(clicked)
        }
        onBindGroupViewHolder(holder, group, isExpand(group), payloads)
    }

    fun expandGroup(groupPosition: Int) {
        if (!expandedGroups.add(groupPosition)) return
        val position = adapterPositionOf(groupPosition)
        notifyItemChanged(position, EXPAND_CHANGE)
        notifyItemRangeInserted(position + 1, getChildCount(groupPosition))
    }

    fun collapseGroup(groupPosition: Int) {
        if (!expandedGroups.remove(groupPosition)) return
        val position = adapterPositionOf(groupPosition)
        notifyItemChanged(position, EXPAND_CHANGE)
        notifyItemRangeRemoved(position + 1, getChildCount(groupPosition))
    }

    private companion object {
        const val GROUP_VIEW_TYPE = 1
        const val CHILD_VIEW_TYPE = 2
        const val ANIM_DURATION = 300L
        const val EXPAND_CHANGE = "expand_change"
    }
}
