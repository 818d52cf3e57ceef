// Stand-in for pokercc ExpandableRecyclerView's item animator (not served here): the framework's
// default add/remove/move animations for the rows a group shows or hides.
package pokercc.android.expandablerecyclerview

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ExpandableItemAnimator(
    val recyclerView: RecyclerView,
    val animRightWhenExpand: Boolean = false,
) : DefaultItemAnimator()
