/*
 * Collects audio URLs from two lesson models and passes them to AudioPlayer.silentDownloadAudios
 * for background download. The custom-lesson variant reads URLs from teach actions chosen by
 * action code, parsing JSON content for codes 11 and 12, then appends prompt sounds from
 * interactText. The standard variant walks segments, their knowledge items and questions, then
 * appends a larger set of prompt sounds. URLs are not de-duplicated here, and both functions build
 * their lists synchronously before the download call.
 */
package com.garritor.px.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.AiTeachBean
import com.garritor.px.data.BreakPinyinBean

/**
 * 预下载音频文件
 */
fun AiCustomTeachBean.preDownloadAudios() {
    // With no actions the function returns before collecting anything, so its interactText sounds
    // are not pre-downloaded either.
    if (teachAction.isNullOrEmpty()) return
    val audioUrls = mutableListOf<String>()
    teachAction?.forEach { action ->
        if (action.action == 1) {
            action.content?.let { content -> audioUrls.add(content) }
        }
        if (action.action == 12) {
            // Code 12: the content is a JSON array of URLs, e.g. ["a.mp3","b.mp3"] adds both; null
            // or malformed content adds nothing because parse errors are caught.
            val spell = try {
                Gson().fromJson<List<String>>(
                    action.content ?: "",
                    object : TypeToken<List<String>>() {}.type
                )
            } catch (e: Exception) {
                null
            }
            spell?.let {
                audioUrls.addAll(it)
            }
        }

        if (action.action == 11) {
            // Code 11: the content is a JSON object whose initial, final and hanzi audio are added
            // in that order, each only when present; a parse failure adds nothing.
            val breakPinYin = try {
                Gson().fromJson(action.content, BreakPinyinBean::class.java)
            } catch (e: Exception) {
                null
            }
            breakPinYin?.pyInitialAudio?.let {
                audioUrls.add(it)
            }
            breakPinYin?.pyFinalAudio?.let {
                audioUrls.add(it)
            }
            breakPinYin?.hanziAudio?.let {
                audioUrls.add(it)
            }
        }
    }
    // Prompt sounds follow the action URLs in a fixed order, and missing prompts or URLs are
    // skipped.
    interactText?.readNoSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }
    interactText?.goodSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.midSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.badSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.badSoundLimit?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.selectRight?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.selectWrong?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.pleaseRead?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.againSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }
    // 后台静默下载这些音频
    AudioPlayer.silentDownloadAudios(audioUrls)
}

/**
 * 预下载音频文件
 */
fun AiTeachBean.preDownloadAudios() {
    val audioUrls = mutableListOf<String>()

    // There is no early return here, so prompt sounds are still collected when segmentationList is
    // null.
    segmentationList?.forEach { its ->
        audioUrls.add(its.prologueAudioUrl)
        its.list?.forEach { it ->
            audioUrls.add(it.knowledgeAudioUrl)
        }
        // Each question adds two entries, the question audio and then the explanation audio.
        its.question?.forEach { it ->
            audioUrls.add(it.questionAudioUrl)
            audioUrls.add(it.explainAudioUrl)
        }
    }
    interactText?.readNoSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }
    interactText?.goodSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.midSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.badSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.badSoundLimit?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.selectRight?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.selectWrong?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    // From here to networkErrRadio, except pleaseRead, the prompts are collected only in this
    // variant; the custom variant adds againSound instead.
    interactText?.freeInteractTip?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.interactNoSound?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.correctLanguage?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.interactLimit?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.classEnd?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.pleaseRead?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.pleaseSelect?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.enterNextRadio?.audioUrl?.let { url ->
        audioUrls.add(url)
    }

    interactText?.networkErrRadio?.audioUrl?.let { url ->
        audioUrls.add(url)
    }
    // 后台静默下载这些音频
    AudioPlayer.silentDownloadAudios(audioUrls)
}
