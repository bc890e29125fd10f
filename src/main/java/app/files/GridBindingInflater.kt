/*
 * A function object that inflates the grid file-item binding; the view holder's binding delegate
 * calls it with the inflater, parent and attach flag.
 */
package app.files

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.savefromNew.databinding.ItemGridLayoutFilesBinding

object GridBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemGridLayoutFilesBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemGridLayoutFilesBinding {
        return ItemGridLayoutFilesBinding.inflate(inflater, parent, attachToParent)
    }
}
