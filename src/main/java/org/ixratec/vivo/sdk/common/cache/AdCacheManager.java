/*
 * Preloads ads into shared queues by walking the configured ID lists one ID at a time, with
 * retries and delays posted on the main-thread handler. Each loader reads its list from AdIdConfig
 * and requests the ad at its current index. On success it enqueues the ad and schedules the next
 * index five seconds later. On failure it retries the same ID after five seconds and moves on
 * after two failed requests. When the index passes the end of the list it resets to zero and the
 * chain stops until perCacheLoad starts it again. The Activity is held only through a weak
 * reference, and a loader stops once it is gone.
 */
package org.ixratec.vivo.sdk.common.cache;

import android.app.Activity;
import android.support.v4.AdLoadListener;
import android.support.v4.InterstitialAdHelper;
import android.support.v4.InterstitialAdQueue;
import android.support.v4.NativeTemplateAd;
import android.support.v4.RewardVideoAd;
import android.support.v4.RewardVideoAdQueue;
import android.support.v4.TemplateAdQueue;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.ixratec.vivo.sdk.StringFogHelper;
import org.ixratec.vivo.sdk.config.AdId;
import org.ixratec.vivo.sdk.config.AdIdConfig;
import org.ixratec.vivo.sdk.config.game.GameConfig;
import org.ixratec.vivo.sdk.util.HandlerHelper;

public class AdCacheManager {


    private static final String TAG = StringFogHelper.decrypt(new byte[]{}, new byte[]{});

    /**
     * Weak reference to the Activity given to perCacheLoad; every loader checks it first and hands
     * it to each ad it requests.
     */
    private WeakReference<Activity> mRef;

    /**
     * Each index is the position, in the matching ID list, of the next ID to request; it is reset
     * to 0 when it runs past the end.
     */
    private int rewardIndex = 0;                    //激励视频id的下标
    private int interstitalVideoIndex = 0;          //插屏id的下标
    private int tmpInsertIndex = 0;                 //模版插屏广告id的下标

    /**
     * Failed requests for the current ID; at 2 the loader moves to the next ID and clears the
     * count, and a success clears it too.
     */
    private int rewardLoadNumber;                   //激励视频尝试加载的次数
    private int interstitalVideoLoadNumber;         //插屏广告尝试加载的次数
    private int tmpInsertLoadNumber;                //模版插屏广告加载的次数

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class.
     */
    private static class InstanceHolder{
        static AdCacheManager INSTANCE = new AdCacheManager();
    }

    public static AdCacheManager getInstance(){
        return InstanceHolder.INSTANCE;
    }
    /**
     * 安全防止内存泄漏的获取Activity
     */
    private Activity getSafeActivity(){
        // Null before perCacheLoad first runs, so every loader returns at once until then.
        if(mRef == null) return null;
        return mRef.get();
    }
    /**
     * 初始化弱引用
     * @param activity activity
     */
    private void initWeakRef(Activity activity){
        // A live, non-finishing Activity is kept even if a different one is passed; only a
        // missing, collected or finishing one is replaced.
        if(mRef == null || mRef.get() == null || mRef.get().isFinishing()){
            mRef = new WeakReference<>(activity);
        }
    }
    //1) ##########################################1*****************预缓存加载**********************################################
    /**
     * 预缓存加载
     */
    public void perCacheLoad(Activity activity){
        initWeakRef(activity);
        try {
            // Interstitial preloading depends on the ad switch, while rewarded preloading starts
            // regardless of it.
            if(GameConfig.getInstance().isAdOpen()){
                cacheLoadInterstitalVideo();            //1) 预加载 : 插屏广告
            }
            cacheLoadReward();                          //1) 预加载 : 激励广告
        } catch (Exception e) {
            // An exception while starting the chains is printed and not rethrown.
            e.printStackTrace();
        }
    }
    /**
     * 预加载:插屏广告
     */
    private void cacheLoadInterstitalVideo(){
        if(getSafeActivity() == null) return;
        List<AdId> ids = AdIdConfig.getInstance().getInterstitalVideoIds();                     //1)获取全部的插屏ID
        // Worked walk with IDs [A, B] that both load: A at index 0 succeeds, 5 s later B at index
        // 1 succeeds, 5 s later index 2 equals the size, so it resets to 0 and returns without
        // scheduling more. An empty list stops here at once.
        if(interstitalVideoIndex >= ids.size()) {                             //2)如果顺序ID为全部的ID 则直接返回
            interstitalVideoIndex = 0;                                       //2.1)下次预加载从第一个ID开始
            return;
        }
        // Trace for one failing ID: request, fail, wait 5 s, count 1, request again, fail, wait 5
        // s, count 2, land here and advance, so each ID gets two requests.
        if(interstitalVideoLoadNumber >= 2) {                                       //3)如果尝试加载的次数 达到2次 则进行顺序下标+1 然后 递归下一个进行加载
            interstitalVideoLoadNumber = 0;
            interstitalVideoIndex++;
            cacheLoadInterstitalVideo();
            return;
        }
        AdId idObject = ids.get(interstitalVideoIndex);                             //4)获取当前的id进行广告的加载
        // Blank IDs advance the index with no request and no change to the failure count; the
        // recursion ends at the end-of-list check.
        if(TextUtils.isEmpty(idObject.value)) {         //4.0)ID为空则跳过，加载下一个
            interstitalVideoIndex++;
            cacheLoadInterstitalVideo();
            return;
        }
        // A new ad object is built for each request; only one that loads reaches the queue.
        final InterstitialAdHelper interstitialVideoAd = new InterstitialAdHelper();
        interstitialVideoAd.setName(idObject.value);                 //4.1)设置AdId到广告类内
        interstitialVideoAd.setAdListener(new AdLoadListener() {           //4.2)设置加载的监听
            @Override
            public void onLoadAdSuccess() {
                // The index moves before the delayed next load is scheduled, so that load picks
                // the following ID.
                interstitalVideoIndex++;                                            //4.2.1)设置插屏id下标+1 (用于下一次加载)
                interstitalVideoLoadNumber = 0;                                     //4.2.2)设置插屏加载次数为0 (加载成功了，所以次数清零)
                InterstitialAdQueue.getInstance().enqueue(interstitialVideoAd);         //4.2.3)加载成功后，存入插屏的缓存池里
                sleepInterstitalVideoTime();                                        //4.2.4)休眠插屏几秒钟，进行下次预加载
            }
            @Override
            public void onLoadAdFail(String msg) {
                // The retry keeps the same index; only the failure count changes, 5 s after the
                // failure.
                HandlerHelper.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitalVideoLoadNumber++;                               //4.3.1)当前次数尝试加载的次数+1
                        cacheLoadInterstitalVideo();                                //4.3.2)递归自己进行加载
                    }
                },5 * 1000);
            }
        });
        interstitialVideoAd.setActivity(getSafeActivity());                            //5)设置插屏广告的上下文Activity(弱引用)
        interstitialVideoAd.requestAd();                                              //6)加载
        interstitialVideoAd.setEnabled(false);
    }
    /**
     * 预加载:激励视频广告
     */
    private void cacheLoadReward(){
        // Same walk as the interstitial loader, over the rewarded ID list, with its own index and
        // count, putting loaded ads into RewardVideoAdQueue.
        if(getSafeActivity() == null) return;
        List<AdId> ids = AdIdConfig.getInstance().getRewardId();                 //1)获取全部的激励视频ID
        if(rewardIndex >= ids.size()) {                                           //2)如果顺序ID为全部的ID 则直接返回
            rewardIndex = 0;                                       //2.1)下次预加载从第一个ID开始
            return;
        }
        // Same limit of two requests per ID as the interstitial loader.
        if(rewardLoadNumber >= 2) {                                                     //3)如果尝试加载的次数 达到2次 则进行顺序下标+1 然后 递归下一个进行加载
            rewardLoadNumber = 0;
            rewardIndex++;
            cacheLoadReward();
            return;
        }
        AdId idObject = ids.get(rewardIndex);                                           //4)获取当前的id进行广告的加载
        if(TextUtils.isEmpty(idObject.value)) {         //4.0)ID为空则跳过，加载下一个
            rewardIndex++;
            cacheLoadReward();
            return;
        }
        final RewardVideoAd rewardVideoAd = new RewardVideoAd();
        rewardVideoAd.setName(idObject.value);                     //4.1)设置AdId到广告类内
        rewardVideoAd.setAdListener(new AdLoadListener() {              //4.2)设置加载的监听
            @Override
            public void onLoadAdSuccess() {
                rewardIndex++;                                                          //4.2.1)设置激励id下标+1 (用于下一次加载)
                rewardLoadNumber = 0;                                                   //4.2.2)设置激励加载次数为0 (加载成功了，所以次数清零)
                RewardVideoAdQueue.getInstance().offer(rewardVideoAd);              //4.2.3)加载成功后，存入激励的缓存池里
                sleepRewardTime();                                                      //4.2.4)休眠激励几秒钟，进行下次预加载
            }
            @Override
            public void onLoadAdFail(String msg) {
                // Rewarded retries also wait 5 s and repeat the current ID.
                HandlerHelper.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rewardLoadNumber++;                                             //4.3.1)当前次数尝试加载的次数+1
                        cacheLoadReward();                                              //4.3.2)递归自己进行加载
                    }
                },5 * 1000);
            }
        });
        rewardVideoAd.setActivity(getSafeActivity());                                  //5)设置激励广告的上下文Activity(弱引用)
        rewardVideoAd.requestAd();                                                    //6)加载
        rewardVideoAd.setEnabled(false);
    }

    /**
     * Same walk over the native template ID list, with its own index and count, putting loaded ads
     * into TemplateAdQueue.
     */
    private void cacheLoadTmpInsert(){
        if(getSafeActivity() == null) return;
        List<AdId> ids = AdIdConfig.getInstance().getNativeTmpIds();             //1)获取全部的模版插屏广告ID
        if(tmpInsertIndex >= ids.size()) {        //2)如果顺序ID为全部的ID 则直接返回
            tmpInsertIndex = 0;                                       //2.1)下次预加载从第一个ID开始
            return;
        }
        if(tmpInsertLoadNumber >= 2) {                  //3)如果尝试加载的次数 达到2次 则进行顺序下标+1 然后 递归下一个进行加载
            tmpInsertLoadNumber = 0;
            tmpInsertIndex++;
            cacheLoadTmpInsert();
            return;
        }
        AdId idObject = ids.get(tmpInsertIndex);        //4)获取当前的id进行广告的加载
        if(TextUtils.isEmpty(idObject.value)) {         //4.0)ID为空则跳过，加载下一个
            tmpInsertIndex++;
            cacheLoadTmpInsert();
            return;
        }
        final NativeTemplateAd templateAd = new NativeTemplateAd();
        templateAd.setName(idObject.value);     //4.1)设置AdId到广告类内
        templateAd.setAdListener(new AdLoadListener() {          //4.2)设置加载的监听
            @Override
            public void onLoadAdSuccess() {
                tmpInsertIndex++;                       //4.2.1)设置模版插屏广告id下标+1 (用于下一次加载)
                tmpInsertLoadNumber = 0;                //4.2.2)设置模版插屏广告加载次数为0 (加载成功了，所以次数清零)
                TemplateAdQueue.getInstance().offer(templateAd);      //4.2.3)加载成功后，存入模版插屏广告的缓存池里
                sleepTmpInsertTime();                   //4.2.4)休眠模版插屏广告几秒钟，进行下次预加载
            }
            @Override
            public void onLoadAdFail(String msg) {
                // Template retries use the same 5 s delay and two-request limit as the other
                // loaders.
                HandlerHelper.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tmpInsertLoadNumber++;          //4.3.1)当前次数尝试加载的次数+1
                        cacheLoadTmpInsert();           //4.3.2)递归自己进行加载
                    }
                },5 * 1000);
            }
        });
        templateAd.setActivity(getSafeActivity());         //5)设置模版插屏广告的上下文Activity(弱引用)
        templateAd.requestAd();                  //6)加载
        templateAd.setEnabled(false);
    }


    //2) ##########################################2*****************延迟加载**********************################################
    //####################2*****************3个广告的加载前的休眠时间**********************################################
    /* 插屏广告暂停多少秒后再预加载 */
    private void sleepInterstitalVideoTime(){
        // Runs the next interstitial load on the main thread 5 s after a success; the index was
        // already advanced by the success callback.
        HandlerHelper.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheLoadInterstitalVideo();
            }
        },5 * 1000);
    }

    /* 激励广告暂停多少秒后再预加载 */
    private void sleepRewardTime(){
        // Same 5 s pause before the next rewarded ID.
        HandlerHelper.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheLoadReward();
            }
        },5 * 1000);
    }

    /* 模版插屏暂停多少秒后再预加载 */
    private void sleepTmpInsertTime(){
        // Same 5 s pause before the next template ID.
        HandlerHelper.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheLoadTmpInsert();
            }
        },5 * 1000);
    }

}
