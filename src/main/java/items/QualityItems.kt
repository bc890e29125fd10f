package items

/** A row of the quality dialog: a variant's icon, type, quality text, whether it is chosen and whether it shows the Wi-Fi/pro tooltip. */
data class QualityItem(
    val iconRes: Int,
    val typeRes: Int,
    val quality: String,
    val isSelected: Boolean,
    val isTooltipShown: Boolean
)

/** The line between two rows of the quality dialog. */
object QualityDividerItem
