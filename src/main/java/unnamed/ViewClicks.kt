package unnamed

import android.view.View

/** Kotlin form of RecordUtils2.setOnClick: the view runs the action on each click. */
fun View.click(action: ResultSupplier) = RecordUtils2.setOnClick(this, action)
