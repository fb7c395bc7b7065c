package app.tts;

import com.garritor.px.data.TimbreCfg;

/**
 * 提供 TimbreCfg 对象的拷贝工具方法
 */
public abstract class TimbreCfgCopier {

    /**
     * 拷贝传入的 TimbreCfg
     *
     * @param origin 原始对象（不能为 null）
     * @return 新的 TimbreCfg，字段值与原对象相同
     */
    public static final TimbreCfg copy(TimbreCfg origin) {
        // Copies all five fields. A null origin throws NullPointerException on the first getter.
        TimbreCfg copy = new TimbreCfg();
        copy.setVoiceId(origin.getVoiceId());
        copy.setEmotion(origin.getEmotion());
        copy.setPitch(origin.getPitch());
        copy.setVol(origin.getVol());
        copy.setSpeed(origin.getSpeed());
        return copy;
    }
}
