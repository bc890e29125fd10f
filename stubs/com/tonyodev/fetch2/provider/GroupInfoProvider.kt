// Stand-in for Fetch2's com.tonyodev.fetch2.provider.GroupInfoProvider (Fetch2 is not served).
package com.tonyodev.fetch2.provider

import app.settings.TaggedWrapper

class GroupInfoProvider(val namespace: String, val downloadProvider: TaggedWrapper)
