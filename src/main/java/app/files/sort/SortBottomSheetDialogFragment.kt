/*
 * Bottom sheet that lets the user choose one of six sort orders for file lists. Each row click is
 * forwarded to the presenter, which calls back through SortView to update the radio buttons, run
 * the result calls and dismiss the sheet. The fragment itself holds no sort state.
 */
package app.files.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.fragment.sendFragmentResult as v
import app.sort.SortOrder
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.savefromNew.R
import com.example.savefromNew.databinding.DialogSortBinding
import com.example.savefromNew.files.sort.SortPresenter
import moxy.MvpBottomSheetDialogFragment
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SortBottomSheetDialogFragment : MvpBottomSheetDialogFragment(), SortView {

    private val presenter by moxyPresenter { get<SortPresenter>() }

    private val binding by viewBinding(DialogSortBinding::bind)

    override fun getTheme(): Int {
        return R.style.AppBottomSheetTransparentDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_sort, container, false)
    }

    /**
     * Each row layout is paired with its order here, so adding an order needs a layout wired here
     * and a branch in selectSortType.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            bindSortClick(llSortNameAsc, SortOrder.NAME)
            bindSortClick(llSortNameDesc, SortOrder.NAME_DESC)
            bindSortClick(llSortDateAsc, SortOrder.DATE)
            bindSortClick(llSortDateDesc, SortOrder.DATE_DESC)
            bindSortClick(llSortSizeAsc, SortOrder.SIZE)
            bindSortClick(llSortSizeDesc, SortOrder.SIZE_DESC)
        }
    }

    private fun bindSortClick(layout: LinearLayout, sortType: SortOrder) {
        layout.setOnClickListener { presenter.sortClick(sortType) }
    }

    override fun closeView() {
        this@SortBottomSheetDialogFragment.dismiss()
    }

    /**
     * The when covers every SortOrder with no else branch, so a new enum value fails to compile
     * until a radio button is mapped here. Only the chosen button is set, so uncheckAllSortTypes
     * must run first to leave a single button checked.
     */
    override fun selectSortType(sortType: SortOrder) {
        val radioButton = when (sortType) {
            SortOrder.NAME -> binding.rbSortNameAsc
            SortOrder.NAME_DESC -> binding.rbSortNameDesc
            SortOrder.DATE -> binding.rbSortDateAsc
            SortOrder.DATE_DESC -> binding.rbSortDateDesc
            SortOrder.SIZE -> binding.rbSortSizeAsc
            SortOrder.SIZE_DESC -> binding.rbSortSizeDesc
        }
        radioButton.isChecked = true
    }

    override fun uncheckAllSortTypes() {
        binding.rbSortNameAsc.isChecked = false
        binding.rbSortNameDesc.isChecked = false
        binding.rbSortDateAsc.isChecked = false
        binding.rbSortDateDesc.isChecked = false
        binding.rbSortSizeAsc.isChecked = false
        binding.rbSortSizeDesc.isChecked = false
    }

    /**
     * v is called once with each key in turn, covering each file category plus the all-files and
     * search lists; a key left out here gets no call.
     */
    override fun setupResultListeners() {
        v("request_key_files_sort")
        v("result_key_video_sort")
        v("request_key_images_sort")
        v("request_key_audio_sort")
        v("request_key_documents_sort")
        v("request_key_downloads_sort")
        v("request_key_all_files_sort")
        v("request_key_search_sort")
    }
}
