/*
 * Works out the app's language from a numeric tag stored in UserSession. Tags 0 through 11 each
 * name one language, and any other tag falls back to the device's default Locale. Each getter
 * reruns the tag lookup itself, so languageCode, languageDisplayName and payLanguage agree without
 * sharing state. Only setAppLanguage writes state: it fills currentLanguage and currentCountry
 * and, on the fallback path, saves the matched tag so later lookups take the explicit branch.
 * setAppLanguage passes its Locale to updateLocale, which returns a new Context carrying that
 * locale and its layout direction.
 */
package com.garritor.px.utils

import android.content.Context
import android.content.res.Configuration
import app.session.UserSession
import com.garritor.px.R
import java.util.Locale

object LanguageManager {
    /** The same code for callers that ask for it as a function. */
    @JvmStatic
    fun getLanguageCode(): String = languageCode

    /** For callers that reach the manager as a singleton. */
    val instance: LanguageManager
        get() = this

    /**
     * Language and region from the most recent setAppLanguage call. Both stay empty strings until
     * it first runs, and no other member here updates them.
     */
    var currentLanguage: String = ""
    var currentCountry: String = ""

    /**
     * The JVM getter name is set to languageCode because the default name, getLanguageCode, would
     * clash with the explicit function above. Java callers therefore see both languageCode() and
     * getLanguageCode().
     */
    @get:JvmName("languageCode")
    val languageCode: String
        get() = when (UserSession.instance.languageTag()) {
            // Chinese maps to "cn" here, not the "zh" used by setAppLanguage and payLanguage; isCN
            // depends on this exact value.
            0 -> "cn"
            1 -> "en"
            2 -> "id"
            3 -> "th"
            4 -> "vi"
            5 -> "ar"
            6 -> "fr"
            7 -> "ko"
            8 -> "es"
            9 -> "ja"
            10 -> "pt"
            11 -> "ru"
            else -> {
                // This fallback reads the default Locale but saves no tag, so until setAppLanguage
                // runs the result follows the device language. Checks run top to bottom and the
                // first substring match wins. The extra "in" test covers Indonesian, which Java's
                // Locale may report under that older code. A language matching nothing, such as
                // "de", gives "en".
                val systemLang = Locale.getDefault().language
                when {
                    systemLang.contains("zh") -> "cn"
                    systemLang.contains("en") -> "en"
                    systemLang.contains("id") || systemLang == "in" -> "id"
                    systemLang.contains("th") -> "th"
                    systemLang.contains("vi") -> "vi"
                    systemLang.contains("ar") -> "ar"
                    systemLang.contains("fr") -> "fr"
                    systemLang.contains("ko") -> "ko"
                    systemLang.contains("es") -> "es"
                    systemLang.contains("ja") -> "ja"
                    systemLang.contains("pt") -> "pt"
                    systemLang.contains("ru") -> "ru"
                    else -> "en"
                }
            }
        }

    //更改成应用内语言
    fun setAppLanguage(context: Context): Context {
        // Each of the four members in this object keeps its own copy of the tag-to-language table.
        // This one must stay in step with those in languageCode, languageDisplayName and
        // payLanguage.
        when (UserSession.instance.languageTag()) {
            0 -> {
                currentLanguage = "zh"
                currentCountry = "CN"
            }

            1 -> {
                currentLanguage = "en"
                currentCountry = "US"
            }

            2 -> {
                currentLanguage = "id"
                currentCountry = "ID"
            }
            3 -> {
                currentLanguage = "th"
                currentCountry = "TH"
            }
            4 -> {
                currentLanguage = "vi"
                currentCountry = "VN"
            }
            5 -> {
                currentLanguage = "ar"
                currentCountry = "SA"
            }
            6 -> {
                currentLanguage = "fr"
                currentCountry = "FR"
            }
            7 -> {
                currentLanguage = "ko"
                currentCountry = "KR"
            }
            8 -> {
                currentLanguage = "es"
                currentCountry = "ES"
            }
            9 -> {
                currentLanguage = "ja"
                currentCountry = "JP"
            }
            10 -> {
                currentLanguage = "pt"
                currentCountry = "PT"
            }
            11 -> {
                currentLanguage = "ru"
                currentCountry = "RU"
            }
            else -> {
                // With no known tag, the device language picks the locale and its tag is saved, so
                // the next call takes the explicit branch. Example: an unsaved tag on a device
                // reporting "fr" gives currentLanguage "fr" and currentCountry "FR", and saves tag
                // 6.
                val systemLang = Locale.getDefault().language
                when {
                    systemLang.contains("zh") -> {
                        currentLanguage = "zh"
                        currentCountry = "CN"
                        UserSession.instance.saveLanguageTag(0)
                    }

                    systemLang.contains("en") -> {
                        currentLanguage = "en"
                        currentCountry = "US"
                        UserSession.instance.saveLanguageTag(1)
                    }

                    systemLang.contains("id") || systemLang == "in" -> {
                        currentLanguage = "id"
                        currentCountry = "ID"
                        UserSession.instance.saveLanguageTag(2)
                    }

                    systemLang.contains("th") -> {
                        currentLanguage = "th"
                        currentCountry = "TH"
                        UserSession.instance.saveLanguageTag(3)
                    }

                    systemLang.contains("vi") -> {
                        currentLanguage = "vi"
                        currentCountry = "VN"
                        UserSession.instance.saveLanguageTag(4)
                    }

                    systemLang.contains("ar") -> {
                        currentLanguage = "ar"
                        currentCountry = "SA"
                        UserSession.instance.saveLanguageTag(5)
                    }

                    systemLang.contains("fr") -> {
                        currentLanguage = "fr"
                        currentCountry = "FR"
                        UserSession.instance.saveLanguageTag(6)
                    }

                    systemLang.contains("ko") -> {
                        currentLanguage = "ko"
                        currentCountry = "KR"
                        UserSession.instance.saveLanguageTag(7)
                    }

                    systemLang.contains("es") -> {
                        currentLanguage = "es"
                        currentCountry = "ES"
                        UserSession.instance.saveLanguageTag(8)
                    }

                    systemLang.contains("ja") -> {
                        currentLanguage = "ja"
                        currentCountry = "JP"
                        UserSession.instance.saveLanguageTag(9)
                    }
                    systemLang.contains("pt") -> {
                        currentLanguage = "pt"
                        currentCountry = "PT"
                        UserSession.instance.saveLanguageTag(10)
                    }
                    systemLang.contains("ru") -> {
                        currentLanguage = "ru"
                        currentCountry = "RU"
                        UserSession.instance.saveLanguageTag(11)
                    }
                    else -> {
                        // Unsupported device languages fall back to English and store tag 1. That
                        // choice then sticks even if the device language later changes to a
                        // supported one.
                        currentLanguage = "en"
                        currentCountry = "US"
                        UserSession.instance.saveLanguageTag(1)
                    }
                }
            }
        }
        // Callers must use the returned Context; the one passed in keeps its old locale.
        return updateLocale(context, Locale(currentLanguage, currentCountry))
    }


    fun updateLocale(context: Context, locale: Locale): Context {
        val resources = context.resources
        val configuration = resources.configuration
        // Copying the configuration leaves the incoming context's Resources configuration
        // unchanged, so only the new context sees these edits.
        val newConfig = Configuration(configuration)

        // 设置 Locale
        newConfig.setLocale(locale)

        // 【关键】设置 LayoutDirection (LTR 或 RTL)
        newConfig.setLayoutDirection(locale)
        // Among the locales setAppLanguage builds, only Locale("ar", "SA") makes the returned
        // context lay out right to left; the rest are left to right.
        return context.createConfigurationContext(newConfig)
    }

    /**
     * Localized name of the selected language, read from string resources through
     * CommonUtils.resourceString. It reads the tag without saving it, and an unmatched device
     * language shows the English entry.
     */
    val languageDisplayName: String
        get() = when (UserSession.instance.languageTag()) {
            0 -> CommonUtils.resourceString(R.string.Chinese)
            1 -> CommonUtils.resourceString(R.string.English)
            2 -> CommonUtils.resourceString(R.string.Indonesia)
            3 -> CommonUtils.resourceString(R.string.Thai)
            4 -> CommonUtils.resourceString(R.string.Vi)
            5 -> CommonUtils.resourceString(R.string.Arabic)
            6 -> CommonUtils.resourceString(R.string.Fr)
            7 -> CommonUtils.resourceString(R.string.Ko)
            8 -> CommonUtils.resourceString(R.string.Es)
            9 -> CommonUtils.resourceString(R.string.Ja)
            10 -> CommonUtils.resourceString(R.string.Pt)
            11 -> CommonUtils.resourceString(R.string.Ru)
            else -> {
                val systemLang = Locale.getDefault().language
                when {
                    systemLang.contains("zh") -> CommonUtils.resourceString(R.string.Chinese)
                    systemLang.contains("en") -> CommonUtils.resourceString(R.string.English)
                    systemLang.contains("id") || systemLang == "in" -> CommonUtils.resourceString(R.string.Indonesia)
                    systemLang.contains("th") -> CommonUtils.resourceString(R.string.Thai)
                    systemLang.contains("vi") -> CommonUtils.resourceString(R.string.Vi)
                    systemLang.contains("ar") -> CommonUtils.resourceString(R.string.Arabic)
                    systemLang.contains("fr") -> CommonUtils.resourceString(R.string.Fr)
                    systemLang.contains("ko") -> CommonUtils.resourceString(R.string.Ko)
                    systemLang.contains("es") -> CommonUtils.resourceString(R.string.Es)
                    systemLang.contains("ja") -> CommonUtils.resourceString(R.string.Ja)
                    systemLang.contains("pt") -> CommonUtils.resourceString(R.string.Pt)
                    systemLang.contains("ru") -> CommonUtils.resourceString(R.string.Ru)
                    else -> CommonUtils.resourceString(R.string.English)
                }
            }
        }

    /**
     * Language and country pair for the selected language, the same values setAppLanguage would
     * build into a Locale. Unlike setAppLanguage, it does not touch currentLanguage,
     * currentCountry or the saved tag. Chinese appears here as "zh", unlike languageCode's "cn".
     */
    val payLanguage: Pair<String, String>
        get() = when (UserSession.instance.languageTag()) {
            0 -> Pair("zh", "CN")
            1 -> Pair("en", "US")
            2 -> Pair("id", "ID")
            3 -> Pair("th", "TH")
            4 -> Pair("vi", "VN")
            5 -> Pair("ar", "SA")
            6 -> Pair("fr", "FR")
            7 -> Pair("ko", "KR")
            8 -> Pair("es", "ES")
            9 -> Pair("ja", "JP")
            10 -> Pair("pt", "PT")
            11 -> Pair("ru", "RU")
            else -> {
                val systemLang = Locale.getDefault().language
                when {
                    systemLang.contains("zh") -> Pair("zh", "CN")
                    systemLang.contains("en") -> Pair("en", "US")
                    systemLang.contains("id") || systemLang == "in" -> Pair("id", "ID")
                    systemLang.contains("th") -> Pair("th", "TH")
                    systemLang.contains("vi") -> Pair("vi", "VN")
                    systemLang.contains("ar") -> Pair("ar", "SA")
                    systemLang.contains("fr") -> Pair("fr", "FR")
                    systemLang.contains("ko") -> Pair("ko", "KR")
                    systemLang.contains("es") -> Pair("es", "ES")
                    systemLang.contains("ja") -> Pair("ja", "JP")
                    systemLang.contains("pt") -> Pair("pt", "PT")
                    systemLang.contains("ru") -> Pair("ru", "RU")
                    else -> Pair("en", "US")
                }
            }
        }


    /**
     * Both compare against languageCode, so on the fallback path they follow the device language;
     * for example, a device reporting "in" makes isID true.
     */
    fun isCN() = languageCode == "cn"
    fun isID() = languageCode == "id"
}

/**
 * Lets code written against the LanguageUtils name reach this same singleton.
 */
typealias LanguageUtils = LanguageManager
