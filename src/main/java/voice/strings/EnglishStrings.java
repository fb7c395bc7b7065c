/*
 * English versions of the voice UI texts, kept in public static arrays indexed by position. The
 * arrays mirror those in LocalizedStrings and AlternateLocalizedStrings entry for entry, so code
 * can switch class by language and keep the same indices. Adding or removing an entry here shifts
 * every later index unless the other two classes change the same way.
 */
package voice.strings;

/**
 * It holds only static fields and, being abstract, cannot be created with new.
 */
public abstract class EnglishStrings {

    /**
     * There are fourteen labels, 0 to 13; entry 0 carries HTML anchor markup whose target entry 1
     * repeats as plain text, and entry 13 is entry 12 without its last tip.
     */
    public static String[] uiLabels =
            new String[]{
                    "Powered by <a href=\"http://dev.voicecloud.cn/msc/help.html\">iFLYTEK</a> ", //0
                    "http://dev.voicecloud.cn/msc/help.html", // 1
                    "I know", //2
                    "Details", //3
                    "Cancel", // 4
                    "Done", // 5
                    "Settings", // 6
                    "More", // 7
                    "Restart", // 8
                    "Retry", //9
                    "Replay", // 10
                    "Request result",//11
                    "1.Please keep moderate speech\n" +
                            "2.Away from mic about 10 centimeters\n" +
                            "3.Please use it in a relative quiet environment\n" +
                            "4.Severel words can be once", //12
                    "1.Please keep moderate speech\n" +
                            "2.Away from mic about 10 centimeters\n" +
                            "3.Please use it in a relative quiet environment\n" //13
            };

    /**
     * There are eight status texts in the same order as the Chinese tables, for example index 1
     * for connecting and index 7 for uploading.
     */
    public static String[] statusMessages =
            new String[]{"Help", "Connecting server...", "Speak now", "Getting result...",
                    "Getting audio...", "Error", "iFLYTEK TTS", "Uploading data"
            };

    /**
     * The array is indexed by error number: index 0 is empty and indices 1 to 71 hold messages, 72
     * entries in all. The blank line after index 50 adds no element, so index 51 is still the
     * invalid-model text.
     */
    public static String[] errorMessages =
            new String[]{"",
                    "Network failure",
                    "Access result timeout",
                    "Invalid network connection",
                    "Permission denied",
                    "Invalid result",
                    "Connect to server failed",
                    "Invalid parameter",
                    "Unexpected error",
                    "Recording failed",
                    "No match",
                    "No speech detected",
                    "Coding error",
                    "Invalid text",
                    "Open file failed",
                    "Audioplayer error",
                    "Out of memory",
                    "Text overflow",
                    "Login check failed",
                    "Network is busy",
                    "Invalid data",
                    "Invalid grammar",
                    "Local resource failed",
                    "invalid user",
                    "invalid password",
                    "Permission denied VoiceApp",
                    "Browser not installed",
                    "engine busy,please wait",
                    "engine init fail",
                    "engine not installed",
                    "local engine error",
                    "script error",
                    "invalid authorization",
                    "No picture detected",
                    "Picture no content",
                    "Silent or low volume",
                    "Noisy or short audio",
                    "Not paper data",
                    "Wrong paper content",
                    "Wrong audio format",
                    "Other data exception",
                    "Wrong paper format",
                    "Exist unlisted word",
                    "Face not detected",
                    "Face inclined to left",
                    "Face inclined to right",
                    "Face clockwise rotated",
                    "Face anti-clockwise rotated",
                    "Wrong image size",
                    "Abnormal illumination",
                    "Face occultation",

                    "Invalid model",
                    "Illegal input type",
                    "Incomplete input",
                    "Too much input data",
                    "Kernel exception",
                    "Rgn exceeded 9",
                    "Truncated sonic wave",
                    "Too much noise",
                    "Low volume",
                    "Zero audio",
                    "Short audio",
                    "Mismatching audio",
                    "No enough audio",
                    "Model not found",
                    "Model is creating",
                    "Already existed",
                    "Group not existed",
                    "Group is empty",
                    "User not in group",
                    "Overflow",
                    "Unavailable authid"
            };

    /**
     * Index 0 labels an error code, and index 1 matches errorMessages index 8, since both read as
     * an unexpected error.
     */
    public static String[] errorTitles = new String[]{"Error code", "Unexpected error"};

}
