/*
 * Shared dialog click listener that cancels the dialog its button belongs to.
 */
package com.mirenor.hdsatelliteview.earthmap.application

import android.content.DialogInterface

object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, id: Int) {
        dialog?.cancel()

    }
}
