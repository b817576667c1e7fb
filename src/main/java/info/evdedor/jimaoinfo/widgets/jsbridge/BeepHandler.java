/*
 * A bridge handler that plays a bundled beep sound and ignores the request data. The first call
 * builds a one-stream SoundPool and plays the sound once loading completes. Later calls reuse the
 * pool and play the loaded sound directly.
 */
package info.evdedor.jimaoinfo.widgets.jsbridge;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import info.evdedor.jimaoinfo.R;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBHandler;
import info.evdedor.jimaoinfo.widgets.WVJBWebViewClient.WVJBResponseCallback;

public class BeepHandler implements WVJBHandler {
    private Context context;
    private SoundPool sp;
    private int soundId;

    public BeepHandler(Context context) {
        this.context = context;
    }

    /**
     * The SoundPool constructor used below is deprecated in newer Android APIs.
     */
    @SuppressWarnings("deprecation")
	@Override
    public void request(Object data, final WVJBResponseCallback jsCallback) {
        if (sp != null) {
            // Arguments: full left and right volume, priority 0, no loop, normal rate.
            sp.play(soundId, 1, 1, 0, 0, 1);
            return;
        }
        sp = new SoundPool(1, AudioManager.STREAM_SYSTEM, 0);       //初始化声音池
        soundId = sp.load(context, R.raw.beep, 1);        //将声音文件加载到SoundPool中
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {   //当声音加载进内存之后进行播放
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                soundPool.play(soundId, 1, 1, 0, 0, 1);
            }
        });
    }
}
