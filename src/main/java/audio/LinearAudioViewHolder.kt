/*
 * Renders an AudioLinearViewObject into a list row with a name, an m:ss duration and a rounded,
 * center-cropped album-art thumbnail. The art is found by the same MediaStore album-id lookup on
 * the exact file path, with Uri.EMPTY and the audio placeholder when nothing matches or the query
 * fails. In select mode the overflow icon is hidden and a separate check icon shows the checked
 * state. Outside select mode the row uses the item's own backgroundTintColor.
 */
package audio

import app.adapter.BaseViewHolder
import android.content.ContentUris
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import app.clipboard.ActionClickListener
import com.bumptech.glide.Glide
import com.example.savefromNew.R
import com.example.savefromNew.databinding.ItemLinearLayoutFilesBinding
import com.bumptech.glide.request.RequestOptions
import app.view.helpers.setBackgroundTint
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import list.ItemClickListener
import com.bumptech.glide.load.MultiTransformation
import java.io.File
import java.util.concurrent.TimeUnit
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class LinearAudioViewHolder(viewGroup: ViewGroup) : BaseViewHolder<AudioLinearViewObject>(viewGroup) {

    /**
     * Views are reached through this binding, which the base holder's delegate creates from the
     * inflate function.
     */
    val binding: ItemLinearLayoutFilesBinding by BaseViewHolder.ViewBindingDelegate(ItemLinearLayoutFilesBinding::inflate)

    override fun bind(item: AudioLinearViewObject): Unit = with(binding) {
        // Bind audio name
        tvName.text = item.name

        // Seconds are truncated, not rounded, so 59999 ms shows as "0:59" and 60000 ms as "1:00".
        val duration = String.format("%d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(item.duration),
                TimeUnit.MILLISECONDS.toSeconds(item.duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(item.duration)))
        tvDuration.text = duration

        // Bind item thumbnail

        val corners = RoundedCornersTransformation(context.resources.getDimensionPixelOffset(R.dimen.app_corner_radius), 0, RoundedCornersTransformation.CornerType.ALL)

        val options = MultiTransformation(CenterCrop(), corners)

        val file = File(item.path)

        val mediaUri: Uri = try {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI

            // Only the album id column is requested, since that is all the art URI needs.
            val projection = arrayOf(MediaStore.Audio.AudioColumns.ALBUM_ID)

            val selection = MediaStore.Audio.AudioColumns.IS_MUSIC + "=1" + " AND " +
                    MediaStore.Audio.AudioColumns.DATA + " = ?"

            val cursor = context.contentResolver
                    .query(uri, projection, selection, arrayOf(file.absolutePath), null)

            // A null cursor or one with no rows means the file is not indexed as music, and the
            // row keeps the placeholder.
            if (cursor != null && cursor.count > 0) {
                cursor.moveToFirst()
                val albumId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.ALBUM_ID))
                val sArtworkUri = Uri.parse("content://media/external/audio/albumart")
                val albumArtUri = ContentUris.withAppendedId(sArtworkUri, albumId)
                cursor.close()
                albumArtUri
            } else {
                cursor?.close()
                Uri.EMPTY
            }
        } catch (e: Exception) {
            // Exceptions from the query or column lookup are swallowed here, so a row still binds
            // without art.
            Uri.EMPTY
        }

        // The request is tied to the image view's own context.
        Glide.with(ivPreview.context)
                .asBitmap()
                .load(mediaUri)
                .placeholder(R.drawable.ic_files_type_audio)
                .apply(RequestOptions.bitmapTransform(options))
                .into(ivPreview)

        // These codes differ from the grid holder's 4, 2 and 0.
        ivMenu.setOnClickListener(ActionClickListener(this@LinearAudioViewHolder, item, 5))
        holder.itemView.setOnClickListener(ItemClickListener(this@LinearAudioViewHolder, item, 3))
        holder.itemView.setOnLongClickListener(ItemLongClickListener(this@LinearAudioViewHolder, item, 1))

        // Each branch sets the visibility of both ivMenu and ivMenuChecked, so a reused row cannot
        // show both icons or neither.
        when {
            item.isChecked && item.isSelectMode -> {
                ivMenu.setVisibility(View.GONE)
                ivMenuChecked.setVisibility(View.VISIBLE)
                ivMenuChecked.setImageResource(R.drawable.ic_files_select_item)
                holder.itemView.setBackgroundTint(R.color.downloads_item_green)
            }

            !item.isChecked && item.isSelectMode -> {
                ivMenu.setVisibility(View.GONE)
                ivMenuChecked.setVisibility(View.VISIBLE)
                ivMenuChecked.setImageResource(R.drawable.ic_files_select_item_empty)
                holder.itemView.setBackgroundTint(R.color.downloads_item_grey)
            }

            !item.isSelectMode -> {
                ivMenu.setVisibility(View.VISIBLE)
                ivMenuChecked.setVisibility(View.GONE)
                // Only this branch uses the item's tint, while both select-mode branches override
                // it with fixed green or grey.
                holder.itemView.setBackgroundTint(item.backgroundTintColor)
            }
        }
    }
}
