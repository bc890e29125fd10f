/*
 * Holds three unrelated helpers: a priority remapping, a Koin duplicate-definition error, and the
 * ordered attribute array for the vumeter view.
 */
package app.download.fetch

import org.koin.core.definition.Kind as Definition
import com.example.savefromNew.R
import org.koin.core.error.DefinitionOverrideException

class VuMeterHelper {

    /**
     * Maps 1, 2 and 3 to 2, 3 and 4; any other value maps to 1.
     */
    fun mapPriority(priority: Int): Int {
        return when (priority) {
            1 -> 2
            2 -> 3
            3 -> 4
            else -> 1
        }
    }

    companion object {
        @JvmStatic
        fun throwAlreadyDefined(definition: Definition, modulePath: String) {
            throw DefinitionOverrideException("Already existing definition for ${definition.name} at $modulePath")
        }

        @JvmField
        val VU_METER_ATTRIBUTES = intArrayOf(
            R.attr.vumeter_backgroundColor,
            R.attr.vumeter_blockNumber,
            R.attr.vumeter_blockSpacing,
            R.attr.vumeter_speed,
            R.attr.vumeter_startOff,
            R.attr.vumeter_stopSize
        )
    }
}
