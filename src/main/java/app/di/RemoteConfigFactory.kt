/*
 * Returns the FirebaseRemoteConfig instance after loading in-app defaults from
 * R.xml.remote_config_defaults and setting a zero minimum fetch interval. The XML is walked by
 * hand into a string map. That map is checked by building a JSONObject from it, and only a map
 * that passes reaches setDefaultsAsync. Neither returned task is awaited, so both may still be
 * pending when the instance is returned.
 */
package app.di

import android.util.Log
import com.example.savefromNew.R
import android.content.Context
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.HashMap

object RemoteConfigFactory :
    Function2<Scope, ParametersHolder, FirebaseRemoteConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseRemoteConfig {
        // getInstance gives the default app's shared instance, so each call of this factory
        // reapplies defaults and settings to that same object.
        val container: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val defaultContext = scope.get<Context>()
        val hashMap = HashMap<String, String>()
        // Reads the key/value pairs of every "entry" tag in the defaults XML
        try {
            val resources = defaultContext.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML.",
                )
            } else {
                val xml = resources.getXml(R.xml.remote_config_defaults)
                var name: String? = null
                var str: String? = null
                var str2: String? = null
                var eventType = xml.getEventType()
                // Event types are the XmlPullParser constants: 1 end of document, 2 start tag, 3
                // end tag, 4 text. Text is kept only under key or value, and an entry's end tag
                // commits the pair; for example, an entry with key a and value b maps a to b.
                while (eventType != 1) {
                    if (eventType == 2) {
                        name = xml.getName()
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value text is logged and dropped; a
                            // repeated key overwrites the earlier value because put replaces it.
                            if ((str != null) && (str2 != null)) {
                                hashMap.put(str, str2)
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag.",
                                )
                            }
                            // Clearing both after each entry stops a key from one entry pairing
                            // with a value from the next.
                            str = null
                            str2 = null
                        }
                        // Each end tag clears name, so text between tags, such as whitespace after
                        // a closing key, is not read as a key or value.
                        name = null
                    } else if ((eventType == 4) && (name != null)) {
                        when (name) {
                            "key" -> str = xml.getText()
                            "value" -> str2 = xml.getText()
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML.",
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: IOException) {
            // A read or parse error stops the walk but keeps the pairs already collected, and
            // those are still applied below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e2: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e2)
        }
        val container2 = try {
            // The JSONObject is built only as a check; a JSONException drops all defaults, while
            // the settings below are still applied.
            JSONObject(hashMap as Map<*, *>)
            hashMap
        } catch (e3: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e3)
            Tasks.forResult(null)
            null
        }
        if (container2 != null) {
            container.setDefaultsAsync(container2 as Map<String, Any>)
        }
        val builder = FirebaseRemoteConfigSettings.Builder()
        // With a minimum interval of zero, no earlier fetch counts as fresh enough to skip a new
        // one.
        builder.setMinimumFetchIntervalInSeconds(0L)
        container.setConfigSettingsAsync(builder.build())
        return container
    }
}
