// Stand-in for giangpham96's ExpandableTextView (the library is not served here): a plain
// AppCompatTextView that shows the original text it is given.
package io.github.giangpham96.expandable_textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setOriginalText(originalText: CharSequence) {
        text = originalText
    }
}
