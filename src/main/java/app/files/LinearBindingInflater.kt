/*
 * A function object that inflates the linear file-item binding; the view holder's binding delegate
 * calls it with the inflater, parent and attach flag.
 */
package app.files

import android.view.LayoutInflater
import android.view.ViewGroup
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding

object LinearBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ItemLinearLayoutFilesBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemLinearLayoutFilesBinding {
        return ItemLinearLayoutFilesBinding.inflate(inflater, parent, attachToParent)
    }
}
