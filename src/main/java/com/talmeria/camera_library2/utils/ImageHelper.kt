/*
 * Two view helpers: one appends a red HTML asterisk to a label, the other finds a drawable by name
 * at runtime and shows it in an ImageView.
 */
package com.talmeria.camera_library2.utils

import android.content.Context
import android.view.View
import android.widget.ImageView

class ImageHelper {

    fun addMandatoryStar(str: String?): String {
        var str = str
        // A null str still yields text, because Kotlin's plus on String? renders null as "null"
        // before the markup.
        str += "<font color='red' style='bold'>*</font>"
        return str
    }

    private fun getResourceIdOfDrawable(context: Context, imageUrl: String?): Int {
        // getIdentifier returns 0 when no drawable has that name, which is why the caller checks
        // imageId > 0.
        return context.resources.getIdentifier(imageUrl, "drawable", context.packageName)
    }

    fun applyStencilImage(stencilName: String?, stencilImage: ImageView?) {
        if (!stencilName.isNullOrBlank())
            if (stencilImage != null) {
                try {
                    // The view is made visible before the lookup, so it stays visible with its old
                    // image when the name is not found.
                    stencilImage.visibility = View.VISIBLE
                    val context = stencilImage.context
                    val imageId = getResourceIdOfDrawable(context, stencilName)
                    if (imageId > 0) {
                        stencilImage.setImageResource(imageId)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
    }
}
