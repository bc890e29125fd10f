package app.audio

import app.sort.SortOrder

/** The audio files of MediaStore sorted by [sortType]. */
fun GetAudioFlow(useCase: GetAudioUseCase, sortType: SortOrder) = useCase.build(sortType)
