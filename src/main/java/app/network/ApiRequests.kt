/*
 * Turns each backend call into a fire-and-forget request. Every function takes a stream from
 * NetworkClient.service, passes it through RxTransformers.observableIOMain with the calling
 * activity, fragment or context, and subscribes the caller's ResponseObserver. That observer is
 * the only place results or errors arrive. Nothing is returned, so callers keep any per-request
 * state inside the observer. Most functions forward a parameter map the caller has already built.
 * A few build the map from typed arguments, or send a request bean or multipart parts, or take
 * defaults from UserSession. Where the activity is nullable, a null activity takes a branch that
 * schedules the call directly: it runs on the io scheduler and results are delivered on the
 * Android main thread.
 */
package app.network

import android.content.Context
import base.BaseFragment2
import app.session.UserSession
import com.garritor.px.data.RegistParamBean
import com.garritor.px.data.SubmitQuestionReq
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Holds no state of its own; each function only builds and subscribes one stream. Calls are
 * independent of each other and need no particular order. Calling a function twice subscribes
 * twice, so the observer may receive events for both subscriptions.
 */
object ApiRequests {

/**
 * courseId is nullable and is forwarded untouched. Nothing here checks it, so a null id reaches
 * the service method as null.
 */
fun qryCourseContent(mActivity: RxAppCompatActivity, courseId: String?, data: ResponseObserver<*>) {
    // Compose, then subscribe: the transformer receives the activity, so whatever it does to the
    // stream is already in place before any event reaches the observer. In RxJava,
    // subscribe(Observer) returns nothing, so the observer's own callbacks are the only hook into
    // this request.
    NetworkClient.service.qryCourseContent(courseId)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Takes no request arguments; the service method alone defines what is sent.
 */
fun postRechooseCourse(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.postRechooseCourse()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * params may be null or empty and is passed on exactly as given. This function does not copy,
 * filter or validate it, so a null map reaches the service method as null. The keys and values are
 * entirely the caller's choice.
 */
fun qryFreeSpeak(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.qryFreeSpeak(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Same forwarding as qryFreeSpeak: the record's keys come only from the caller's map, and a null
 * map is sent as null.
 */
fun postAiTechRecord(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.postAiTechRecord(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postBadsound(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.postBadsound(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postBasicinfo(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.postBasicinfo(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postRestudy(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.postRestudy(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * No arguments are sent from here, so the observer is the only thing a caller supplies.
 */
fun postMakePlan(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.postMakePlan()
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}
/**
 * Builds its single-key map itself, so callers pass only the id. The literal key planId must match
 * what the service method expects.
 */
fun markLastStudy(mActivity: RxAppCompatActivity, planId: String?, data: ResponseObserver<*>) {
    // mapOf keeps null values, so planId = null produces {planId=null}. The key is present with a
    // null value rather than left out.
    val params = mapOf("planId" to planId)
    NetworkClient.service.markLastStudy(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Unlike the nullable-map functions above, this one and most below take a non-null Map, so callers
 * must pass at least an empty map.
 */
fun postRetryPlanGen(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.postRetryPlanGen(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun qryCustomLessonPlan(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryCustomLessonPlan(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun qryGenCourseware(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryGenCourseware(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun checkOngoingPlan(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.checkOngoingPlan()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * checkAiTeachQuota is the only quota check here that takes parameters. The other four quota
 * checks that follow send none.
 */
fun checkAiTeachQuota(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.checkAiTeachQuota(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun checkLearnStudyPlanQuota(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.checkLearnStudyPlanQuota()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun checkMakeStudyPlanQuota(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.checkMakeStudyPlanQuota()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun checkAiPracticeQuota(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.checkAiPracticeQuota()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun checkAiCustomizeQuota(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.checkAiCustomizeQuota()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postSaveCourseMode(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.postSaveCourseMode(params)
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}

fun qryRemainQuota(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryRemainQuota()
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}

/**
 * The wrapper is named qryAiTechOptions, but it calls getAiTechOptions on the service. Search the
 * service for the get name, not the qry name.
 */
fun qryAiTechOptions(mActivity: RxAppCompatActivity, params: Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.getAiTechOptions(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun qryAiTeachQuestions(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryAiTeachQuestions(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postAiCustomTeachRecord(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.postAiCustomTeachRecord(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}
/**
 * qryCustomAiTeach and qryCustomAiTechNextPage have the same argument shape but call separate
 * service methods. Any paging value the second one needs must already be in params, because
 * nothing here adds one.
 */
fun qryCustomAiTeach(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryCustomAiTeach(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}
fun qryCustomAiTechNextPage(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryCustomAiTechNextPage(params)
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}

fun getRecommendCourse(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.getRecommendCourse()
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}

/**
 * Delegates to qryConfigByParams with a fresh empty mutable map, so both entry points share one
 * request path. A change to how config is requested belongs in qryConfigByParams only.
 */
fun qryConfig(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    qryConfigByParams(mActivity, mutableMapOf(), data)
}

/**
 * The general form: callers that need filters pass them in params. An empty map makes this the
 * same as qryConfig.
 */
fun qryConfigByParams(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryConfig(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun hasNewCollection(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    // Same compose-then-subscribe chain as the others, only written on one line.
    NetworkClient.service.hasNewCollection().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun getPaymentMethod(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.getPaymentMethod().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryOrderDetail(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryOrderDetail(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun qryOrderList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryOrderList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Takes a BaseFragment2 instead of an activity and hands it to the same transformer helper. That
 * helper therefore has an overload that accepts this fragment type.
 */
fun languageLevelList(mFragment: BaseFragment2, data: ResponseObserver<*>) {
    NetworkClient.service.languageLevelList().compose(RxTransformers.observableIOMain(mFragment)).subscribe(data)
}

fun qryQuestionnaire(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryQuestionnaire(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * activity is optional. With an activity, the shared transformer is used. Without one, the
 * scheduling is written out inline so the call still runs.
 */
fun commonText(activity: RxAppCompatActivity?, data: ResponseObserver<*>) {
    // The run block executes only when activity is null, and it ends in return. Below it, activity
    // is smart-cast to non-null, which lets the transformer call compile.
    activity ?: run {
        // The null branch skips the transformer. The subscription is placed on the io scheduler,
        // and emissions are moved to the Android main thread before they reach the observer.
        NetworkClient.service.commonText().subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        // This return leaves the function after the inline subscription. Without it, the code
        // below would not see activity as non-null.
        return
    }
    // The explicit subscribeOn(io) comes before compose and sits closest to the source. In RxJava
    // the upstream-most subscribeOn decides the subscription thread, so the request starts on io
    // whatever the transformer specifies.
    NetworkClient.service.commonText().subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

fun homeRecommendList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.homeRecommendList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Scoped to a BaseFragment2 like languageLevelList, so it is called with a fragment rather than an
 * activity.
 */
fun status(mRxFragment: BaseFragment2,data: ResponseObserver<*>) {
    NetworkClient.service.status().compose(RxTransformers.observableIOMain(mRxFragment)).subscribe(data)
}

fun grammarList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun grammarCategory(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.grammarCategory().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun grammarGetOrCreateLog(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarGetOrCreateLog(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Needs no activity or fragment, so it can be called where no UI owner is at hand. Nothing here
 * ties the request to a screen.
 */
fun addStudyDuration(params: Map<String, Any?>, data: ResponseObserver<*>) {
    // The chain is assembled inline instead of through the transformer, because there is no owner
    // to give it. The subscription runs on io and the observer is called on the Android main
    // thread.
    NetworkClient.service.addStudyDuration(params)
        .subscribeOn(Schedulers.io())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(data)
}

fun grammarStudyPrologue(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarStudyPrologue(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun studyPrologue(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.studyPrologue(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * addLike and unLike share one signature and differ only in service method. Which one runs is the
 * caller's choice; nothing here tracks the current state.
 */
fun addLike(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.addLike(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun unLike(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.unLike(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun abolishCollected(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.abolishCollected(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun grammarPractice(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarPractice(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun grammarCourseReport(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarCourseReport(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun grammarAddLog(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.grammarAddLog(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun idiomCateList(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.idiomCateList().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun idiomExploreList(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.idiomExploreList().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun collectExploreList(mActivity: RxAppCompatActivity,params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.collectExploreList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Passes emptyMap() by name to the service's params argument. Callers cannot add parameters, so
 * any filter would have to be added in this function.
 */
fun heatmap(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.heatmap(params = emptyMap()).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Same empty-map call as heatmap, aimed at a different service method.
 */
fun mineHeatmap(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.mineHeatmap(params = emptyMap()).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun idiomList(mActivity: RxAppCompatActivity, params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.idiomList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun collectIdiomList(mActivity: RxAppCompatActivity, params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.collectIdiomList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun collect(mActivity: RxAppCompatActivity, params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.collect(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun todayIdiom(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.todayIdiom().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun todayCookie(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.todayCookie().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun idiomSearch(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.idiomSearch(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun collectList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.collectList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun sceneCategory(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.sceneCategory().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun sceneIntro(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.sceneIntro(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun sceneList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.sceneList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postParallelChat(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.postParallelChat(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun parallelChatInit(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.parallelChatInit(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun parallelPostComment(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.parallelPostComment(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun parallelDeleteComment(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.parallelDeleteComment(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun parallelChatHistory(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.parallelChatHistory(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun checkAccountExist(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.checkAccountExist(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun msgTranslate(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.msgTranslate(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun sceneMsgTranslate(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.sceneMsgTranslate(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun characterList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.characterList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun nicknameGuide(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.nicknameGuide(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun createChineseName(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.createChineseName(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun chineseNameList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.chineseNameList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun chineseNameDetail(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.chineseNameDetail(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * activity defaults to null and comes first. A caller that omits it must name params and data, for
 * example collectCookie(params = p, data = obs).
 */
fun collectCookie(activity: RxAppCompatActivity? = null, params: Map<String, Any?>, data: ResponseObserver<*>) {
    // Null activity: the request is scheduled inline (io for the subscription, main thread for
    // delivery) and the function returns before the transformer path.
    activity ?: run {
        NetworkClient.service.collectCookie(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    // With an activity, an explicit io subscribeOn precedes the transformer, the same arrangement
    // as in commonText.
    NetworkClient.service.collectCookie(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

fun collectWordList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.collectWordList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun characterDetail(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.characterDetail(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun flashCardPrompts(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.flashCardPrompts(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun flashCardList(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.flashCardList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun flashCardDetail(mActivity: RxAppCompatActivity,params: Map<String, Any?>,data: ResponseObserver<*>) {
    NetworkClient.service.flashCardDetail(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun pinyinSummary(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.pinyinSummary(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun pinyinPractices(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.pinyinPractices(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun pinyinElements(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.pinyinElements(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun pinyinPracticeSave(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.pinyinPracticeSave(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun pinyinIntro(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.pinyinIntro(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun aiScoring(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.aiScoring(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun aiScoreDetail(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.aiScoreDetail(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * params = params uses a named argument. It behaves exactly like the positional form used by most
 * other functions.
 */
fun generateFlashCard(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.generateFlashCard(params = params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun generateReviewFlashCard(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.generateReviewFlashCard(params = params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun dictionaryConsult(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.dictionaryConsult(params = params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun preparationSentenceList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.preparationSentenceList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun preparationVocabList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.preparationVocabList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Takes a multipart part the caller has already built. This function does not create or inspect
 * the file, so the part's name, file name and media type all come from the caller.
 */
fun uploadAvatar(mActivity: RxAppCompatActivity, file: MultipartBody.Part, data: ResponseObserver<*>) {
    NetworkClient.service.uploadAvatar(file).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * The list of parts is handed to the service as the same MutableList instance the caller passed
 * in; this function does not copy it.
 */
fun uploadAudio(mActivity: RxAppCompatActivity, file: MutableList<MultipartBody.Part>, data: ResponseObserver<*>) {
    NetworkClient.service.uploadAudio(file).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun markAllRead(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.markAllRead(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postFeedback(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.postFeedback(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun commentsReport(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.commentsReport(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun lessonFeedback(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.lessonFeedback(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun commentsRootList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.commentsRootList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun subCommentsList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.subCommentsList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun sendMessage(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.sendMessage(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun dailyLearningDetail(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.dailyLearningDetail(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun IBAppendLog(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.IBAppendLog(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * IBTodayStatus and IBTodayStatusV2 both send an empty map by name but call different service
 * methods. The caller chooses the version.
 */
fun IBTodayStatus(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.IBTodayStatus(params = emptyMap()).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun IBTodayStatusV2(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.IBTodayStatusV2(params = emptyMap()).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun IBPracticeReport(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.IBPracticeReport(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Also sends only an empty map, so this request takes no input from the caller.
 */
fun IBStudentPractice(mActivity: RxAppCompatActivity,data: ResponseObserver<*>) {
    NetworkClient.service.IBStudentPractice(params = emptyMap()).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun miniScene(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.miniScene(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun customLessonList(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.customLessonList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Wraps the single pageId into its own map, as markLastStudy does for planId.
 */
fun studyMiniScene(mActivity: RxAppCompatActivity, pageId: String?, data: ResponseObserver<*>) {
    // A null pageId stays in the map as {pageId=null} rather than being dropped.
    val params = mapOf("pageId" to pageId)
    NetworkClient.service.studyMiniScene(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun studyUnitReport(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.studyUnitReport(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun chatInit(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.chatInit().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun characterProfile(mActivity: RxAppCompatActivity,params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.characterProfile(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun chatClearHistory(mActivity: RxAppCompatActivity,params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.chatClearHistory(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryChatHistory(mActivity: RxAppCompatActivity,params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.qryChatHistory(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * qryChitChatCfg sends nothing, while postChitChatCfg sends the caller's map. No fetched config is
 * kept here, so callers must hold it between the two.
 */
fun qryChitChatCfg(mActivity: RxAppCompatActivity,  data: ResponseObserver<*>) {
    NetworkClient.service.qryChitChatCfg().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}
fun postChat(mActivity: RxAppCompatActivity, params: Map<String, Any?>,  data: ResponseObserver<*>) {
    NetworkClient.service.postChat(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}


fun postChitChatCfg(mActivity: RxAppCompatActivity,
                    params: Map<String, Any?>,  data: ResponseObserver<*>) {
    NetworkClient.service.postChitChatCfg(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Same nullable-activity split as commonText: a null activity schedules the call inline and
 * returns early, otherwise the transformer path runs.
 */
fun saveBiasRecord(activity: RxAppCompatActivity?, params: Map<String, Any?>, data: ResponseObserver<*>) {
    activity ?: run {
        NetworkClient.service.saveBiasRecord(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    NetworkClient.service.saveBiasRecord(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

fun pronBiasInit(mActivity: RxAppCompatActivity,
                 data: ResponseObserver<*>) {
    NetworkClient.service.pronBiasInit().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryEntry(mActivity: RxAppCompatActivity,params: Map<String, Any?>,
             data: ResponseObserver<*>) {
    NetworkClient.service.qryEntry(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Builds the login map itself from three nullable strings. Each argument ends up as one map entry
 * under a fixed key.
 */
fun loginRequest(mActivity: RxAppCompatActivity,
                 zoneCode: String?,
                 phone: String?,
                 password: String?,
                 data: ResponseObserver<*>) {
    // Null values are kept. For example, zoneCode "86", phone "123" and password null give a
    // three-entry map whose password entry holds null.
    val params = mapOf(
        "zoneCode" to zoneCode,
        "phone" to phone,
        "password" to password)

    NetworkClient.service.login(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}


fun userInfo(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.userInfo().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}


/**
 * The map key is lower-case nickname while the parameter is nickName. The map key, not the Kotlin
 * name, is what reaches the service.
 */
fun updateNickname(mActivity: RxAppCompatActivity, nickName: String?, data: ResponseObserver<*>) {
    NetworkClient.service.updateNickname(params = mapOf("nickname" to nickName)).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * The parameter named context is an RxAppCompatActivity, just like mActivity elsewhere, and it is
 * given to the transformer.
 */
fun updatePassword(context: RxAppCompatActivity, oldPwd: String, newPwd: String, newPwdAgain: String, data: ResponseObserver<*>) {
    // The three strings go to the service positionally. Swapping oldPwd, newPwd or newPwdAgain at
    // a call site would send them in the wrong slots, and nothing here checks that they differ or
    // match.
    NetworkClient.service.updatePassword(oldPwd ,newPwd, newPwdAgain).compose(RxTransformers.observableIOMain(context)).subscribe(data)
}

fun logoff(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.logoff().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Takes a plain Context rather than an activity, so it can be called from any Context, including
 * an Application. The transformer helper is given that Context.
 */
fun logoutRequest(mContext: Context, data: ResponseObserver<*>) {
    NetworkClient.service.logout().compose(RxTransformers.observableIOMain(mContext)).subscribe(data)
}

/**
 * 注册 上传问卷调查结果
 */
fun postQuestionnaireForRegist(mActivity: RxAppCompatActivity,
                               params: SubmitQuestionReq,
                               data: ResponseObserver<*>) {
    // Unlike the map-based calls, the body is a SubmitQuestionReq object handed to the service
    // unchanged.
    NetworkClient.service.postQuestionnaireForRegist(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Uses the same SubmitQuestionReq type as the registration questionnaire but a different service
 * method. One request shape serves both calls.
 */
fun postQuestionnaireForCustom(mActivity: RxAppCompatActivity,
                               params: SubmitQuestionReq,
                               data: ResponseObserver<*>) {
    NetworkClient.service.postQuestionnaireForCustom(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Sends no body; the observer is the only argument besides the activity.
 */
fun postRemakeCustomSurvey(mActivity: RxAppCompatActivity,
                               data: ResponseObserver<*>) {
    NetworkClient.service.postRemakeCustomSurvey()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * body is nullable and forwarded as given, so a null body reaches the service as null.
 */
fun qryCourseList(mActivity: RxAppCompatActivity, body:  Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.qryCourseList(body)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * Same nullable body as qryCourseList, sent to a separate service method. Choosing between the two
 * is left to the caller.
 */
fun qryCourseListNoLogin(mActivity: RxAppCompatActivity, body:  Map<String, Any?>?, data: ResponseObserver<*>) {
    NetworkClient.service.qryCourseListNoLogin(body)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * qryLimit and qryCustomLimit take no arguments and differ only in service method.
 */
fun qryLimit(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryLimit()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun qryCustomLimit(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryCustomLimit()
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * tdRegister and registerRequest both take a RegistParamBean but call different service methods.
 * tdLogin below takes a map instead of a bean.
 */
fun tdRegister(mActivity: RxAppCompatActivity,
               params: RegistParamBean,
               data: ResponseObserver<*>) {
    NetworkClient.service.tdRegister(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun tdLogin(mActivity: RxAppCompatActivity,
            params: Map<String, Any?>,
            data: ResponseObserver<*>) {
    NetworkClient.service.tdLogin(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * userId is a non-null String here, unlike most ids in this file. Like logoutRequest, it accepts a
 * plain Context.
 */
fun refreshToken(mContext: Context, userId: String, data: ResponseObserver<*>) {
    NetworkClient.service.refreshToken(userId).compose(RxTransformers.observableIOMain(mContext)).subscribe(data)
}

/**
 * Kotlin evaluates the default expressions at each call, so any field left out is read from
 * UserSession.instance at that moment. For example, modifyUserInfo(ctx, nickname = "Li", data =
 * obs) sends the session's current userId, chineseLevel and avatar with the new nickname.
 */
fun modifyUserInfo(mContext: Context,
                   userId: String = UserSession.instance.userId(),
                   chineseLevel: Int = UserSession.instance.chineseLevel(),
                   nickname: String = UserSession.instance.nickname(),
                   avatar: String = UserSession.instance.avatar(),
                   data: ResponseObserver<*>) {
    // The four values are passed positionally, so their order must match the service method's
    // parameter order.
    NetworkClient.service.modifyUserInfo(userId, chineseLevel, nickname, avatar)
        .compose(RxTransformers.observableIOMain(mContext))
        .subscribe(data)
}

fun registerRequest(mActivity: RxAppCompatActivity,
                    params: RegistParamBean,
                    data: ResponseObserver<*>) {
    NetworkClient.service.register(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * qryPayInfo and qryPayResult both forward the caller's map. Any value linking the two requests
 * must be carried by the caller from one call to the next.
 */
fun qryPayInfo(mActivity: RxAppCompatActivity,
               params: Map<String, Any?>,
               data: ResponseObserver<*>) {
    NetworkClient.service.qryPayInfo(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryPayResult(mActivity: RxAppCompatActivity,
                 params: Map<String, Any?>,
                 data: ResponseObserver<*>) {
    NetworkClient.service.qryPayResult(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * postSaveUserMsg, postParallelSaveUserMsg and postSceneSaveUserMsg have identical signatures and
 * differ only in service method. The function chosen alone decides where the message goes.
 */
fun postSaveUserMsg(mActivity: RxAppCompatActivity,
                    params: Map<String, Any?>,
                    data: ResponseObserver<*>) {
    NetworkClient.service.postSaveUserMsg(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postParallelSaveUserMsg(mActivity: RxAppCompatActivity,
                    params: Map<String, Any?>,
                    data: ResponseObserver<*>) {
    NetworkClient.service.postParallelSaveUserMsg(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postSceneSaveUserMsg(mActivity: RxAppCompatActivity,
                            params: Map<String, Any?>,
                            data: ResponseObserver<*>) {
    NetworkClient.service.postSceneSaveUserMsg(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Nullable activity, handled by the same early-return split as commonText.
 */
fun postBindUserMsgAudio(activity: RxAppCompatActivity?,
                         params: Map<String, Any?>,
                         data: ResponseObserver<*>) {
    activity ?: run {
        // Null branch: the subscription runs on io and results are delivered on the main thread,
        // without the transformer.
        NetworkClient.service.postBindUserMsgAudio(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    // Activity branch: explicit io subscribeOn, then the shared transformer with the smart-cast
    // activity.
    NetworkClient.service.postBindUserMsgAudio(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

/**
 * Takes no activity, fragment or context at all, and so has no owner to hand to a transformer.
 */
fun postCollectAudio(
                         params: Map<String, Any?>,
                         data: ResponseObserver<*>) {
    // Only subscribeOn(io) is applied, with no observeOn. The observer's callbacks therefore run
    // on whatever thread emits the response, not necessarily the main thread, so the observer must
    // switch threads itself before touching views.
    NetworkClient.service.postCollectAudio(params).subscribeOn(Schedulers.io()).subscribe(data)
}

fun postSceneChat(mActivity: RxAppCompatActivity,
                  params: Map<String, Any?>,
                  data: ResponseObserver<*>) {
    NetworkClient.service.postSceneChat(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postTransToCn(mActivity: RxAppCompatActivity,
                            params: Map<String, Any?>,
                            data: ResponseObserver<*>) {
    NetworkClient.service.postTransToCn(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Same nullable-activity split as postBindUserMsgAudio, calling the scene variant of the service
 * method.
 */
fun postSceneBindUserMsgAudio(activity: RxAppCompatActivity?,
                              params: Map<String, Any?>,
                              data: ResponseObserver<*>) {
    activity ?: run {
        NetworkClient.service.postSceneBindUserMsgAudio(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    NetworkClient.service.postSceneBindUserMsgAudio(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

fun qryVipInfo(mActivity: RxAppCompatActivity,
               data: ResponseObserver<*>) {
    NetworkClient.service.qryVipInfo().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * qryAppVersion and qryCnAppVersion take no arguments and differ only in service method. The
 * caller picks which one applies.
 */
fun qryAppVersion(mActivity: RxAppCompatActivity,
                               data: ResponseObserver<*>) {
    NetworkClient.service.qryAppVersion().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}
fun qryCnAppVersion(mActivity: RxAppCompatActivity,
                       data: ResponseObserver<*>) {
    NetworkClient.service.qryCnAppVersion().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryLessonCategory(mActivity: RxAppCompatActivity,
                      data: ResponseObserver<*>) {
    NetworkClient.service.qryLessonCategory().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryLessonList(mActivity: RxAppCompatActivity,
                  params: Map<String, Any?>,
                  data: ResponseObserver<*>) {
    NetworkClient.service.qryLessonList(params)
        .compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun visualPicVocab(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.visualPicVocab(params)
        .compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Nullable activity with the usual early return: inline io and main-thread scheduling when it is
 * null, the transformer when it is present.
 */
fun visualBindPicUrl(activity: RxAppCompatActivity?, params: Map<String, Any?>, data: ResponseObserver<*>) {
    activity ?: run {
        NetworkClient.service.visualBindPicUrl(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    NetworkClient.service.visualBindPicUrl(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)

}

fun visualPicHistory(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.visualPicHistory(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun savePicVocab(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.savePicVocab(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun picVocabSense(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.picVocabSense(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

fun postExchangeVip(mActivity: RxAppCompatActivity, params: Map<String, Any?>, data: ResponseObserver<*>) {
    NetworkClient.service.postExchangeVip(params)
        .compose(RxTransformers.observableIOMain(mActivity))
        .subscribe(data)
}

/**
 * qryMyCourses requires a non-null map, while qryMyStudyList and qryMyCustomList below accept null
 * and forward it unchanged.
 */
fun qryMyCourses(mActivity: RxAppCompatActivity,
                            params: Map<String, Any?>,
                            data: ResponseObserver<*>) {
    NetworkClient.service.qryMyCourses(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryMyStudyList(mActivity: RxAppCompatActivity,
                            params: Map<String, Any?>?,
                            data: ResponseObserver<*>) {
    NetworkClient.service.qryMyStudyList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryMyCustomList(mActivity: RxAppCompatActivity,
                            params: Map<String, Any?>?,
                            data: ResponseObserver<*>) {
    NetworkClient.service.qryMyCustomList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Passes params by name; this is the same as the positional calls elsewhere.
 */
fun qryTechFileList(mActivity: RxAppCompatActivity,
                    params: Map<String, Any?>,
                    data: ResponseObserver<*>){
    NetworkClient.service.qryTechFileList(params = params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Nullable activity: a null activity subscribes inline on io with delivery on the main thread and
 * returns early. Otherwise the transformer is applied after an explicit io subscribeOn.
 */
fun qryTeacherInfo(activity: RxAppCompatActivity?, params: Map<String, Any?>,
                   data: ResponseObserver<*>) {
    activity ?: run {
        NetworkClient.service.qryTeacherInfo(params).subscribeOn(Schedulers.io())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data)
        return
    }
    NetworkClient.service.qryTeacherInfo(params).subscribeOn(Schedulers.io()).compose(RxTransformers.observableIOMain(activity)).subscribe(data)
}

fun qryTeacherList(mActivity: RxAppCompatActivity, params: Map<String, Any?>,
                   data: ResponseObserver<*>) {
    NetworkClient.service.qryTeacherList(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun bindAiTeacher(mActivity: RxAppCompatActivity, params: Map<String, Any?>,
                  data: ResponseObserver<*>) {
    NetworkClient.service.bindAiTeacher(params).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

/**
 * Sends two multipart pieces, a file part and the vid RequestBody. The caller builds both,
 * including their media types, before calling.
 */
fun mfcc(mActivity: RxAppCompatActivity,
         file: MultipartBody.Part,
         vid: RequestBody,
         data: ResponseObserver<*>) {
    NetworkClient.service.mfcc(file, vid).compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryGoodCourses(mActivity: RxAppCompatActivity,
                   params: Map<String, Any?>,
                   data: ResponseObserver<*>) {
    NetworkClient.service.qryGoodCourses(params)
        .compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun postConfirmPlan(mActivity: RxAppCompatActivity,
                               params: Map<String, Any?>,
                               data: ResponseObserver<*>) {
    NetworkClient.service.postConfirmPlan(params)
            .compose(RxTransformers.observableIOMain(mActivity))
            .subscribe(data)
}

/**
 * qryAiPageTabs and qryAiPageText each have a NoLogin counterpart with the same signature. Nothing
 * here chooses between them; the caller decides which to call.
 */
fun qryAiPageTabs(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryAiPageTabs().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryAiPageTabsNoLogin(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryAiPageTabsNoLogin().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryAiPageText(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryAiPageText().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}

fun qryAiPageTextNoLogin(mActivity: RxAppCompatActivity, data: ResponseObserver<*>) {
    NetworkClient.service.qryAiPageTextNoLogin().compose(RxTransformers.observableIOMain(mActivity)).subscribe(data)
}
}
