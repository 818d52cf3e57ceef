// Stand-in for pokercc ExpandableRecyclerView's list view (not served here): a RecyclerView that
// hands out its ExpandableAdapter and draws decorations clipped to one row.
package pokercc.android.expandablerecyclerview

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ExpandableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    fun requireAdapter(): ExpandableAdapter<*> = adapter as ExpandableAdapter<*>

    fun clipAndDrawChild(canvas: Canvas, child: View, draw: (Canvas) -> Unit) {
        val save = canvas.save()
        canvas.clipRect(
            child.left.toFloat(), child.top + child.translationY,
            child.right.toFloat(), child.bottom + child.translationY + 1f
        )
        draw(canvas)
        canvas.restoreToCount(save)
    }
}
