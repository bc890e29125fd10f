package audio

// The names the presenter and the fragment write for the audio rows.
typealias LinearAudioViewObject = AudioLinearViewObject
typealias GridAudioViewObject = AudioGridViewObject
