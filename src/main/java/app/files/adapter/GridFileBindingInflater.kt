/*
 * Inflates the grid cell's view binding. It is passed as a three-argument function, so that a
 * holder delegate can inflate the binding without knowing its class.
 */
package app.files.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding

internal object GridFileBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemGridLayoutFilesBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachParent: Boolean
    ): ItemGridLayoutFilesBinding {
        return ItemGridLayoutFilesBinding.inflate(inflater, parent, attachParent)
    }
}
