package app.fragment

// The names the images and download-folder tabs write for parentKey/childKey.
fun ResultKeysBuilder.listenParent(key: String) = addKey(key)
fun ResultKeysBuilder.listenChild(key: String) = addKey(key, true)
fun ResultKeysBuilder.listenParentResult(key: String) = addKey(key)
fun ResultKeysBuilder.listenChildResult(key: String) = addKey(key, true)
