/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Retrofit builds the implementation at
 * runtime, and each relative path here resolves against the base URL set on the Retrofit builder.
 * Paths fall into two families, "ai/..." and "aichinese/...", which share the BaseBean response
 * envelope. GET methods pass their inputs as a query map or a single query value. POST methods
 * send a Map or bean as the body through the configured converter, or use form fields or multipart
 * parts. Each returned Observable is cold: nothing is sent until it is subscribed, and each
 * subscription issues its own request.
 */
package network

import com.garritor.px.data.AIChatBean
import com.garritor.px.data.AiCategoryBean
import com.garritor.px.data.AiCustomTeachBean
import com.garritor.px.data.AiHomeCourseBean
import com.garritor.px.data.AiPageTabBean
import com.garritor.px.data.AiPageTextBean
import com.garritor.px.data.AiScoreDetailBean
import com.garritor.px.data.AiTeachBean
import com.garritor.px.data.AiTeachOptionsBean
import com.garritor.px.data.AppVersionBean
import com.garritor.px.data.BaseBean
import com.garritor.px.data.CharacterDetailBean
import com.garritor.px.data.ChatHistoryBean
import com.garritor.px.data.ChineseNameBean
import com.garritor.px.data.ChitChatCfgBean
import com.garritor.px.data.CollectBean
import com.garritor.px.data.CollectExploreBean
import com.garritor.px.data.CollectWordBean
import com.garritor.px.data.Comment
import com.garritor.px.data.CommentBean
import com.garritor.px.data.CommonBean
import com.garritor.px.data.ConfigBean
import com.garritor.px.data.CustomLessonBean
import com.garritor.px.data.CustomLessonPlanBean
import com.garritor.px.data.CustomStudyPlanBean
import com.garritor.px.data.DictionaryBean
import com.garritor.px.data.EmptyBean
import com.garritor.px.data.FlashCardBean
import com.garritor.px.data.FlashCardPromptBean
import com.garritor.px.data.FreeSpeakBean
import com.garritor.px.data.GrammarListBean
import com.garritor.px.data.GrammarPracticeBean
import com.garritor.px.data.HeatMapBean
import com.garritor.px.data.HomeRecommendBean
import com.garritor.px.data.IBBean
import com.garritor.px.data.IdiomBean
import com.garritor.px.data.IdiomListBean
import com.garritor.px.data.IntroDTOList
import com.garritor.px.data.LanguageLevelBean
import com.garritor.px.data.LessonBean
import com.garritor.px.data.LessonCategoryBean
import com.garritor.px.data.LessonGuideBean
import com.garritor.px.data.LitmitBean
import com.garritor.px.data.MfccBean
import com.garritor.px.data.MiniSceneBean
import com.garritor.px.data.OrderDetailBean
import com.garritor.px.data.OrderListBean
import com.garritor.px.data.PayInfoBean
import com.garritor.px.data.PayResultBean
import com.garritor.px.data.PayTypeBean
import com.garritor.px.data.PicHistoryBean
import com.garritor.px.data.PicVocabBean
import com.garritor.px.data.PicVocabSenseBean
import com.garritor.px.data.PinyinElementsBean
import com.garritor.px.data.PinyinIntroBean
import com.garritor.px.data.PinyinSummaryBean
import com.garritor.px.data.PracticeStateBean
import com.garritor.px.data.PronBiasInitBean
import com.garritor.px.data.RecommendCourseBean
import com.garritor.px.data.RegistParamBean
import com.garritor.px.data.RemainQuotaBean
import com.garritor.px.data.SaveUserMsgBean
import com.garritor.px.data.SceneIntroBean
import com.garritor.px.data.SceneTabBean
import com.garritor.px.data.ScenesBean
import com.garritor.px.data.ScoreBean
import com.garritor.px.data.SignInBean
import com.garritor.px.data.SubmitQuestionReq
import com.garritor.px.data.SurveyItemBean
import com.garritor.px.data.TeachFileBean
import com.garritor.px.data.TeacherBean
import com.garritor.px.data.TipsBean
import com.garritor.px.data.TodayCookieBean
import com.garritor.px.data.UnitReportBean
import com.garritor.px.data.UploadAudioBean
import com.garritor.px.data.UploadAvatarBean
import com.garritor.px.data.UserInfoBean
import com.garritor.px.data.UserInfoOptionBean
import com.garritor.px.data.VipInfoBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Applied to the whole interface, so every method gets Java signatures without `? extends`
 * wildcards on generic parameters such as Map<String, Any?> and List<MultipartBody.Part>, including
 * methods that lack their own annotation. Retrofit reads these signatures reflectively to choose
 * converters. Every method returns Observable<Response<...>>, so an HTTP error status still
 * arrives through onNext. Only transport or conversion failures reach onError, which means callers
 * must check isSuccessful() and the BaseBean payload themselves.
 */
@JvmSuppressWildcards
interface ApiService {
    /**
     * A POST with no parameters, so Retrofit sends an empty request body. Its path and generic
     * payload differ from logout further down, which posts to aichinese/loginout and expects an
     * EmptyBean.
     */
    @POST("ai/logoff")
    @JvmSuppressWildcards
    fun logoff() : Observable<Response<BaseBean<Any>>>

    /**
     * Because of FormUrlEncoded, the single argument is sent URL-encoded in the body as
     * uid=<value>. The reply is parsed into a full UserInfoBean rather than a bare token.
     */
    @FormUrlEncoded
    @POST("ai/refresh/token")
    @JvmSuppressWildcards
    fun refreshToken(@Field("uid") userId: String): Observable<Response<BaseBean<UserInfoBean>>>
    /**
     * This check and qryCnAppVersion below share AppVersionBean. The only difference is the path,
     * so callers pick the endpoint and then read the result the same way.
     */
    @GET("ai/find/new/version")
    @JvmSuppressWildcards
    fun qryAppVersion(): Observable<Response<BaseBean<AppVersionBean>>>

    /**
     * This is the "domestic" counterpart of qryAppVersion. It takes no parameters and returns the
     * same AppVersionBean shape.
     */
    @GET("aichinese/find/new/domestic/version")
    @JvmSuppressWildcards
    fun qryCnAppVersion(): Observable<Response<BaseBean<AppVersionBean>>>

    /**
     * The request goes under the course path. qryAiPageTextNoLogin asks for the same
     * AiPageTextBean at ai/index/entry, so the two are interchangeable for parsing.
     */
    @GET("ai/course/index/entry")
    @JvmSuppressWildcards
    fun qryAiPageText(): Observable<Response<BaseBean<AiPageTextBean>>>

    /**
     * This has the same response type as qryAiPageText, but the path drops the "course" segment.
     * Callers choose between the two; nothing here selects one automatically.
     */
    @GET("ai/index/entry")
    @JvmSuppressWildcards
    fun qryAiPageTextNoLogin(): Observable<Response<BaseBean<AiPageTextBean>>>

    /**
     * The payload is a JSON list, decoded into List<AiPageTabBean>. An empty list decodes to an
     * empty list, not null, only if the server sends [] rather than null.
     */
    @GET("ai/course/category")
    @JvmSuppressWildcards
    fun qryAiPageTabs(): Observable<Response<BaseBean<List<AiPageTabBean>>>>

    /**
     * Tab list at the path without the "course" segment, decoded the same way as qryAiPageTabs.
     */
    @GET("ai/category")
    @JvmSuppressWildcards
    fun qryAiPageTabsNoLogin(): Observable<Response<BaseBean<List<AiPageTabBean>>>>

    /**
     * Each map entry becomes one query parameter, using the value's string form. For example,
     * mapOf("page" to 2) is sent as ?page=2. The response shape is shared with
     * qryCourseListNoLogin, qryMyCustomList and qryMyStudyList.
     */
    @GET("ai/course/list")
    @JvmSuppressWildcards
    fun qryCourseList(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<AiCategoryBean>>>

    /**
     * Same query-map handling and AiCategoryBean result as qryCourseList, sent to ai/list instead
     * of ai/course/list.
     */
    @GET("ai/list")
    @JvmSuppressWildcards
    fun qryCourseListNoLogin(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<AiCategoryBean>>>

    /**
     * The custom course list reuses AiCategoryBean, so one adapter can render it alongside the
     * other course lists.
     */
    @GET("ai/course/mycustom/list")
    @JvmSuppressWildcards
    fun qryMyCustomList(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<AiCategoryBean>>>


    /**
     * Study list with the same query-map handling and AiCategoryBean shape as the custom and
     * general course lists.
     */
    @GET("ai/course/mystudy/list")
    @JvmSuppressWildcards
    fun qryMyStudyList(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<AiCategoryBean>>>

    /**
     * The payload is typed Any, so no bean structure is imposed. Callers must inspect whatever the
     * converter produced at runtime.
     */
    @GET("ai/course/custom/limit")
    @JvmSuppressWildcards
    fun qryCustomLimit(): Observable<Response<BaseBean<Any>>>


    /**
     * Parameterless GET whose payload is a list of LessonCategoryBean, decoded from the data of
     * the response envelope.
     */
    @GET("aichinese/course/tree")
    @JvmSuppressWildcards
    fun qryLessonCategory(): Observable<Response<BaseBean<List<LessonCategoryBean>>>>

    /**
     * Unlike the ai/course list calls, this takes a non-null map. Callers must always supply one,
     * even an empty map for no filters.
     */
    @GET("aichinese/course/lessonList")
    @JvmSuppressWildcards
    fun qryLessonList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<LessonBean>>>

    /**
     * Quota check for the camera feature. The result comes back as a LitmitBean, spelled as the
     * class is declared.
     */
    @GET("aichinese/checkCameraLingoQuota")
    @JvmSuppressWildcards
    fun qryLimit(): Observable<Response<BaseBean<LitmitBean>>>

    /**
     * The whole RegistParamBean is serialized as the request body. register posts the same bean
     * type to aichinese/apRegister, so only the path differs.
     */
    @POST("aichinese/tdRegister")
    @JvmSuppressWildcards
    fun tdRegister(@Body registParamBean: RegistParamBean): Observable<Response<BaseBean<UserInfoBean>>>

    /**
     * The credentials map is serialized as the body. The returned UserInfoBean has the same shape
     * as the one from login and register.
     */
    @POST("aichinese/tdLogin")
    @JvmSuppressWildcards
    fun tdLogin(@Body params: Map<String, Any?>): Observable<Response<BaseBean<UserInfoBean>>>

    /**
     * Registration sharing its bean and result type with tdRegister; only the endpoint path
     * differs.
     */
    @POST("aichinese/apRegister")
    @JvmSuppressWildcards
    fun register(@Body registParamBean: RegistParamBean): Observable<Response<BaseBean<UserInfoBean>>>

    /**
     * Posts the given map as the body and returns the same UserInfoBean shape as tdLogin.
     */
    @POST("aichinese/apLogin")
    @JvmSuppressWildcards
    fun login(@Body params: Map<String, Any?>): Observable<Response<BaseBean<UserInfoBean>>>

    /**
     * The payload is a Boolean inside BaseBean. A null payload still decodes, so callers need to
     * handle absence as well as true and false.
     */
    @POST("aichinese/checkAccountExist")
    @JvmSuppressWildcards
    fun checkAccountExist(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Boolean>>>

    /**
     * Arguments are mapped to form fields by position through the Field annotations, not by
     * parameter name. The first goes out as old_password, the second as password and the third as
     * password_confirm.
     */
    @FormUrlEncoded
    @POST("ai/updatepwd")
    @JvmSuppressWildcards
    fun updatePassword(@Field("old_password") password: String, @Field("password") password_confirm: String , @Field("password_confirm") nickname: String): Observable<Response<BaseBean<UserInfoBean>>>

    /**
     * Four form fields sent URL-encoded. Since level is an Int, it is sent in string form; for
     * example, 3 becomes chinese_level=3. The same path is also reached by postBasicinfo, which
     * sends a JSON-style body instead of form fields.
     */
    @FormUrlEncoded
    @POST("ai/set/basicinfo")
    @JvmSuppressWildcards
    fun modifyUserInfo(@Field("uid") userId: String ,@Field("chinese_level") level: Int , @Field("nick_name") nickname: String, @Field("icon") avatar: String): Observable<Response<BaseBean<EmptyBean>>>

    /**
     * Pinyin summary fetched with caller-supplied query parameters and decoded into
     * PinyinSummaryBean.
     */
    @GET("aichinese/pinyin/summary")
    @JvmSuppressWildcards
    fun pinyinSummary(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PinyinSummaryBean>>>

    /**
     * Returns a list of elements. pinyinIntro below fetches a single element through the singular
     * "element" path.
     */
    @GET("aichinese/pinyin/elements")
    @JvmSuppressWildcards
    fun pinyinElements(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<PinyinElementsBean>>>>

    /**
     * Single-element detail, distinguished from pinyinElements only by the singular path segment
     * and the PinyinIntroBean result.
     */
    @GET("aichinese/pinyin/element")
    @JvmSuppressWildcards
    fun pinyinIntro(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PinyinIntroBean>>>

    /**
     * Practice pages reuse GrammarPracticeBean, the same result type as the grammar and IB
     * practice calls.
     */
    @GET("aichinese/pinyin/practices")
    @JvmSuppressWildcards
    fun pinyinPractices(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<GrammarPracticeBean>>>

    /**
     * Saves a pinyin practice result from a map body. The payload is untyped, so success is judged
     * from the envelope.
     */
    @POST("aichinese/pinyin/practice/save")
    @JvmSuppressWildcards
    fun pinyinPracticeSave(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Reads the chat configuration that postChitChatCfg updates. Both use the aichinese/chitchat
     * prefix.
     */
    @GET("aichinese/chitchat/getCfg")
    @JvmSuppressWildcards
    fun qryChitChatCfg(): Observable<Response<BaseBean<ChitChatCfgBean>>>

    // 更新聊天相关配置
    @POST("aichinese/chitchat/updateCfg")
    @JvmSuppressWildcards
    fun postChitChatCfg(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * History is paged or filtered by the caller's query map and decoded into ChatHistoryBean.
     * parallelChatHistory returns the same type.
     */
    @GET("aichinese/chitchat/history")
    @JvmSuppressWildcards
    fun qryChatHistory(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<ChatHistoryBean>>>

    /**
     * Clearing history is a GET carrying a query map. The server state changes even though the
     * verb is GET, so this must not be retried or prefetched casually.
     */
    @GET("aichinese/chitchat/clearHistory")
    @JvmSuppressWildcards
    fun chatClearHistory(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>
    //    保存用户聊天消息
    @POST("aichinese/chitchat/saveUserMsgV2")
    @JvmSuppressWildcards
    fun postSaveUserMsg(@Body params: Map<String, Any?>): Observable<Response<BaseBean<SaveUserMsgBean>>>

    //    聊天消息
    @POST("aichinese/chitchat/chat")
    @JvmSuppressWildcards
    fun postChat(@Body params: Map<String, Any?>): Observable<Response<BaseBean<AIChatBean>>>

    // 聊天接口初始化
    @POST("aichinese/chitchat/chatInit")
    @Suppress("UNCHECKED_CAST")
    fun chatInit(): Observable<Response<BaseBean<AIChatBean>>>

    // 绑定用户消息音频
    @POST("aichinese/chitchat/bindUserMsgAudio")
    @JvmSuppressWildcards
    fun postBindUserMsgAudio(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 发音偏差初始化
    @GET("aichinese/pronBias/init")
    fun pronBiasInit(): Observable<Response<BaseBean<PronBiasInitBean>>>
    // IB练习列表
    @GET("aichinese/aiibStudentPractice/list")
    fun IBStudentPractice(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<GrammarPracticeBean>>>
    // 单元进度
    @GET("aichinese/aiibStudentPractice/practiceReport")
    fun IBPracticeReport(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<UnitReportBean>>>>
    // 问题反馈
    @POST("aichinese/userCenter/feedback")
    @JvmSuppressWildcards
    fun postFeedback(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 今日练习状态
    @GET("aichinese/aiibStudentPractice/todayStatus")
    fun IBTodayStatus(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<IBBean>>>

    // 今日练习状态V2
    @GET("aichinese/aiibStudentPractice/todayStatusV2")
    fun IBTodayStatusV2(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<IBBean>>>

    // 语法知识点
    @GET("aichinese/grammar/coursePage")
    fun grammarList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<GrammarListBean>>>

    // app配置信息
    @GET("aichinese/cfg")
    @JvmSuppressWildcards
    fun qryConfig(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<ConfigBean>>>

    // 初始统计
    @GET("aichinese/startReset")
    fun startRest(): Observable<Response<BaseBean<Any>>>

    // 入口上报
    @GET("aichinese/entry")
    fun qryEntry(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<String>>>

    // 我的课程
    @GET("aichinese/course/myList")
    fun qryMyCourses(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<AiHomeCourseBean>>>

    // 推荐课程
    @GET("aichinese/course/list")
    fun qryGoodCourses(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<AiHomeCourseBean>>>

    // 语法知识点的pages页面
    @GET("aichinese/grammar/allPages")
    fun grammarPractice(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<GrammarPracticeBean>>>

    // 语法练习提交结果
    @POST("aichinese/aiibStudentPractice/appendLog")
    @JvmSuppressWildcards
    fun IBAppendLog(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 语法精讲-起步
    @GET("aichinese/grammar/prologue")
    fun grammarStudyPrologue(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<LessonGuideBean>>>>

    // 语法精讲-追踪学习位置
    @POST("aichinese/grammar/appendLog")
    @JvmSuppressWildcards
    fun grammarAddLog(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 语法课程报告
    @GET("aichinese/grammar/courseReport")
    fun grammarCourseReport(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<UnitReportBean>>>>

    // 语法分类
    @GET("aichinese/grammar/category")
    fun grammarCategory(): Observable<Response<BaseBean<List<SceneTabBean>>>>

    // AI聊天消息翻译
    @GET("aichinese/chitchat/msgTranslate")
    fun msgTranslate(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<String>>>

    // 一级评论列表
    @GET("aichinese/comments/rootList")
    fun commentsRootList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CommentBean>>>

    /**
     * Deletion is a GET with its parameters in the query string. parallelDeleteComment targets
     * this same path with the same signature.
     */
    @GET("aichinese/comments/deleteComment")
    @JvmSuppressWildcards
    fun deleteComment(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 追踪进度
    @POST("aichinese/grammar/getOrCreateLog")
    @JvmSuppressWildcards
    fun grammarGetOrCreateLog(@Body params: Map<String, Any?>): Observable<Response<BaseBean<String>>>

    // 学习记录
    @POST("aichinese/study/addLog")
    @JvmSuppressWildcards
    fun postAiCustomTeachRecord(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 课程反馈
    @POST("aichinese/study/lessonFeedback")
    @JvmSuppressWildcards
    fun lessonFeedback(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 我的收藏
    @GET("aichinese/userCollection/collectPage")
    fun collectList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CollectBean>>>

    /**
     * Same path as collectList, collectWordList and collectIdiomList. The query map is the only
     * thing that varies the request; the declared bean only changes how the response is parsed, so
     * the map must ask for content matching CollectExploreBean.
     */
    @GET("aichinese/userCollection/collectPage")
    fun collectExploreList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CollectExploreBean>>>

    // paralle模式下初始化的接口
    @POST("aichinese/chatip/chatInit")
    @JvmSuppressWildcards
    fun parallelChatInit(@Body params: Map<String, Any?>): Observable<Response<BaseBean<AIChatBean>>>


//发表评论
    @POST("aichinese/comments/postComment")
    @JvmSuppressWildcards
    fun parallelPostComment(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Comment>>>

    /**
     * Identical request to deleteComment: same path, verb and query-map parameter. Either method
     * can be used.
     */
    @GET("aichinese/comments/deleteComment")
    @JvmSuppressWildcards
    fun parallelDeleteComment(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    //    获取二级评论
    @GET("aichinese/comments/subCommentsList")
    fun subCommentsList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<Comment>>>>


    // paralle模式下聊天记录
    @GET("aichinese/chatip/chatHistory")
    fun parallelChatHistory(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<ChatHistoryBean>>>

    // Parallel模式聊天
    @POST("aichinese/chatip/chat")
    @JvmSuppressWildcards
    fun postParallelChat(@Body params: Map<String, Any?>): Observable<Response<BaseBean<AIChatBean>>>

    //    paralel模式时保存用户聊天消息
    @POST("aichinese/chatip/saveUserMsg")
    @JvmSuppressWildcards
    fun postParallelSaveUserMsg(@Body params: Map<String, Any?>): Observable<Response<BaseBean<SaveUserMsgBean>>>


    // 收藏音频
    @POST("aichinese/collect/audio")
    @JvmSuppressWildcards
    fun postCollectAudio(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 查询各个积分的评分
    @GET("aichinese/aiScoring/scoreDetail")
    fun aiScoreDetail(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<AiScoreDetailBean>>>

    // 获取积分
    @POST("aichinese/aiScoring/scoring")
    @JvmSuppressWildcards
    fun aiScoring(@Body params: Map<String, Any?>): Observable<Response<BaseBean<ScoreBean>>>

    // 获取AI个性化课程列表
    @GET("aichinese/plan/detail")
    fun customLessonList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CustomLessonBean>>>

    // 生成课件
    @GET("aichinese/plan/genCourseware")
    @JvmSuppressWildcards
    fun qryGenCourseware(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>

    // 制定学习计划
    @GET("aichinese/plan/make")
    @JvmSuppressWildcards
    fun postMakePlan(): Observable<Response<BaseBean<CustomStudyPlanBean>>>

    // 检查进行中的计划
    @GET("aichinese/plan/checkOngoingPlan")
    @JvmSuppressWildcards
    fun checkOngoingPlan(): Observable<Response<BaseBean<Int>>>

    // 重新制定计划
    @GET("aichinese/plan/remake")
    @JvmSuppressWildcards
    fun postRemakeCustomSurvey(): Observable<Response<BaseBean<Any>>>

    // 单元详情
    @GET("aichinese/plan/unitDetail")
    @JvmSuppressWildcards
    fun qryCustomLessonPlan(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CustomLessonPlanBean>>>


    // 标记最近学习
    @POST("aichinese/plan/markLastStudy")
    @JvmSuppressWildcards
    fun markLastStudy(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 修改昵称
    @POST("aichinese/updateNickname")
    @JvmSuppressWildcards
    fun updateNickname(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 注册时提交问卷
    @POST("aichinese/quiznaire/submit")
    @JvmSuppressWildcards
    fun postQuestionnaireForRegist(@Body params: SubmitQuestionReq): Observable<Response<BaseBean<UserInfoBean>>>


    // 昵称引导
    @GET("aichinese/quiznaire/nicknameGuide")
    @JvmSuppressWildcards
    fun nicknameGuide(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<ArrayList<UserInfoOptionBean>>>>

    // 热力图
    @GET("aichinese/userCenter/heatmap")
    fun heatmap(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<HeatMapBean>>>

    // 个人中心 最近7天
    @GET("aichinese/userCenter/weeklyActivity")
    fun mineHeatmap(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<SignInBean>>>>

    // 个人中心 每日学习
    @GET("aichinese/userCenter/dailyLearningDetail")
    fun dailyLearningDetail(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<UnitReportBean>>>>

    //正常查询登录状态和uid
    @GET("aichinese/userinfo")
    @JvmSuppressWildcards
    fun userInfo(): Observable<Response<BaseBean<UserInfoBean>>>

//收藏
    @POST("aichinese/userCollection/collect")
    @JvmSuppressWildcards
    fun collect(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    //取消收藏
    @POST("aichinese/userCollection/abolishCollected")
    @JvmSuppressWildcards
    fun abolishCollected(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Parameterless POST, so an empty body is sent. The reply is parsed into EmptyBean, unlike
     * logoff, which uses Any.
     */
    @POST("aichinese/loginout")
    fun logout(): Observable<Response<BaseBean<EmptyBean>>>

    /**
     * Fetches shared display text into CommonBean. No parameters are sent.
     */
    @GET("aichinese/common/text")
    @JvmSuppressWildcards
    fun commonText(): Observable<Response<BaseBean<CommonBean>>>

    // 会员权益
    @GET("aichinese/vipbenefit")
    fun qryVipInfo(): Observable<Response<BaseBean<VipInfoBean>>>

    // 剩余权益
    @GET("aichinese/userCenter/benefit")
    fun  qryRemainQuota(): Observable<Response<BaseBean<RemainQuotaBean>>>

    // 会员教材
    @GET("aichinese/userCenter/vipTextbook")
    fun qryTechFileList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<TeachFileBean>>>

    // 创建订单
    @POST("aichinese/pay/createPaymentSession")
    @JvmSuppressWildcards
    fun qryPayInfo(@Body prams: Map<String, Any?>): Observable<Response<BaseBean<PayInfoBean>>>
    // 查询支付结果
    @GET("aichinese/pay/inquiryPayment")
    fun qryPayResult(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<PayResultBean>>>

    // 制定计划问卷
    @GET("aichinese/quiznaire/makePlanGuide")
    fun qryQuestionnaire(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<ArrayList<UserInfoOptionBean>>>>
    // 支付类型接口
    @GET("aichinese/pay/paymentMethod")
    fun getPaymentMethod(): Observable<Response<BaseBean<List<PayTypeBean>>>>

    // AI提交问卷
    @POST("aichinese/quiznaire/submitPlan")
    @JvmSuppressWildcards
    fun postQuestionnaireForCustom(@Body params: SubmitQuestionReq): Observable<Response<BaseBean<String>>>

    // 生词本列表
    @GET("aichinese/userCollection/collectPage")
    fun collectWordList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<CollectWordBean>>>
    /**
     * Posts the like target as a map body. unLike below takes the same kind of map to reverse it.
     */
    @POST("aichinese/likes/addLike")
    @JvmSuppressWildcards
    fun addLike(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Counterpart of addLike, sent to aichinese/likes/unLike with an untyped payload.
     */
    @POST("aichinese/likes/unLike")
    @JvmSuppressWildcards
    fun unLike(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    // 中文名列表
    @GET("aichinese/chineseName/list")
    fun chineseNameList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PicHistoryBean>>>
    /**
     * Detail fetched from the V2 path. It returns the same ChineseNameBean shape that
     * createChineseName produces, so both results can be shown by the same code.
     */
    @GET("aichinese/chineseName/detailV2")
    fun chineseNameDetail(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<ChineseNameBean>>>
    //生成中文名
    @POST("aichinese/chineseName/create")
    @JvmSuppressWildcards
    fun createChineseName(@Body params: Map<String, Any?>): Observable<Response<BaseBean<ChineseNameBean>>>

    // 上传头像
    @Multipart
    @POST("ai/upload")
    fun uploadAvatar(@Part file: MultipartBody.Part): Observable<Response<BaseBean<UploadAvatarBean>>>

    // 查询老师
    @GET("aichinese/aiteacher/get")
    fun qryTeacherInfo(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<TeacherBean>>>
    // 获取问卷
    @GET("ai/user/questionnaire")
    @JvmSuppressWildcards
    fun qryAiTeachQuestions(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<SurveyItemBean>>>
    /**
     * The map is nullable and each entry becomes a query parameter. The result is decoded into
     * AiTeachOptionsBean.
     */
    @GET("ai/course/learn/transfer/info")
    @JvmSuppressWildcards
    fun getAiTechOptions(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<AiTeachOptionsBean>>>

    // 老师列表
    @GET("aichinese/aiteacher/list")
    fun qryTeacherList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<TeacherBean>>>>

    // 更换老师
    @POST("aichinese/bindAiTeacher")
    @JvmSuppressWildcards
    fun bindAiTeacher(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>


    // 上传音频
    @Multipart
    @POST("ai/practice/ise")
    fun uploadAudio(@Part files: List<MultipartBody.Part> ): Observable<Response<BaseBean<UploadAudioBean>>>


    // 上传音频提取mfcc
    @POST("aichinese/pronBias/mfcc")
    @Multipart
    fun mfcc (@Part file: MultipartBody.Part, @Part ("vid") mfccBias: RequestBody): Observable<Response<BaseBean<MfccBean>>>

    // 保存发音偏差记录
    @POST("aichinese/pronBias/saveBiasRecord")
    fun saveBiasRecord(@Body prams: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Category tabs for chat scenes. grammarCategory and idiomCateList return the same
     * SceneTabBean list.
     */
    @GET("aichinese/chatscene/category")
    fun sceneCategory(): Observable<Response<BaseBean<List<SceneTabBean>>>>

    /**
     * Scene page, queried by the caller's map. characterList decodes into the same ScenesBean.
     */
    @GET("aichinese/chatscene/scenePage")
    fun sceneList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<ScenesBean>>>
    /**
     * Scene introduction, selected by query parameters, decoded into SceneIntroBean.
     */
    @GET("aichinese/chatscene/sceneIntro")
    fun sceneIntro(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<SceneIntroBean>>>
    /**
     * Vocabulary and sentence preparation share DictionaryBean as their item type. This call and
     * preparationSentenceList differ only in path.
     */
    @GET("aichinese/chatscene/preparationVocabList")
    fun preparationVocabList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<DictionaryBean>>>>
    /**
     * Sentence preparation list, decoded into the same DictionaryBean items as
     * preparationVocabList.
     */
    @GET("aichinese/chatscene/preparationSentenceList")
    fun preparationSentenceList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<DictionaryBean>>>>
    /**
     * The scene chat turn returns AIChatBean, the same type as postChat and postParallelChat, so
     * the chat UI can treat the three modes alike.
     */
    @POST("aichinese/chatscene/chat")
    @JvmSuppressWildcards
    fun postSceneChat(@Body params: Map<String, Any?>): Observable<Response<BaseBean<AIChatBean>>>
    /**
     * Audio binding in scene mode mirrors postBindUserMsgAudio under the chatscene path, with an
     * untyped payload.
     */
    @POST("aichinese/chatscene/bindUserMsgAudio")
    @JvmSuppressWildcards
    fun postSceneBindUserMsgAudio(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>
    /**
     * Saves a user message in scene mode. It returns SaveUserMsgBean like postSaveUserMsg and
     * postParallelSaveUserMsg.
     */
    @POST("aichinese/chatscene/saveUserMsg")
    @JvmSuppressWildcards
    fun postSceneSaveUserMsg(@Body params: Map<String, Any?>): Observable<Response<BaseBean<SaveUserMsgBean>>>
    /**
     * Scene-mode message translation. The translated text is returned directly as a String
     * payload, as in msgTranslate.
     */
    @GET("aichinese/chatscene/msgTranslate")
    fun sceneMsgTranslate(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<String>>>

    //    获取标签历史图片列表
    @GET("aichinese/visual/picHistory")
    fun visualPicHistory(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PicHistoryBean>>>

    /**
     * POST with a map body. Its payload is a list of PicVocabBean, the same type that savePicVocab
     * returns.
     */
    @POST("aichinese/visual/picVocab")
    @JvmSuppressWildcards
    fun visualPicVocab(@Body params: Map<String, Any?>): Observable<Response<BaseBean<List<PicVocabBean>>>>

    /**
     * Saving returns the same List<PicVocabBean> shape as visualPicVocab.
     */
    @POST("aichinese/visual/savePicVocab")
    @JvmSuppressWildcards
    fun savePicVocab(@Body params: Map<String, Any?>): Observable<Response<BaseBean<List<PicVocabBean>>>>

    /**
     * Posts a map body to link a picture URL. The payload is untyped.
     */
    @POST("aichinese/visual/bindPicUrl")
    @JvmSuppressWildcards
    fun visualBindPicUrl(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>


    //    上传图片并生成单个单词释义
    @GET("aichinese/visual/picVocabSense")
    fun picVocabSense(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PicVocabSenseBean>>>

    // 首页推荐列表
    @POST("aichinese/contRec/homeSceneRec2")
    @JvmSuppressWildcards
    fun homeRecommendList(@Body params: Map<String, Any?>): Observable<Response<BaseBean<HomeRecommendBean>>>

    //图片描述
    @POST("aichinese/ai/imgDescribe")
    fun sendMessage(@Body params: Map<String, Any?>): Observable<Response<BaseBean<String>>>

    /**
     * Same path as modifyUserInfo, but the data goes as a serialized body rather than form fields.
     * The map is nullable at the type level.
     */
    @POST("ai/set/basicinfo")
    @JvmSuppressWildcards
    fun postBasicinfo(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>

    // 课程内容
    @GET("ai/course/content")
    fun qryCourseContent(@Query("lesson_id") id: String?): Observable<Response<BaseBean<AiTeachBean>>>
    // 自由会话
    @POST("ai/course/gpt/message")
    @JvmSuppressWildcards
    fun qryFreeSpeak(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<FreeSpeakBean>>>

    // 确认计划
    @GET("aichinese/plan/confirmPlan")
    @JvmSuppressWildcards
    fun postConfirmPlan(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>
    /**
     * Quota check with a Boolean payload. It shares the form of checkMakeStudyPlanQuota,
     * checkLearnStudyPlanQuota and checkAiPracticeQuota, none of which take parameters.
     */
    @GET("aichinese/checkAiCustomizeQuota")
    @JvmSuppressWildcards
    fun checkAiCustomizeQuota(): Observable<Response<BaseBean<Boolean>>>

    /**
     * Parameterless Boolean quota check for making a study plan.
     */
    @GET("aichinese/checkMakeStudyPlanQuota")
    @JvmSuppressWildcards
    fun checkMakeStudyPlanQuota(): Observable<Response<BaseBean<Boolean>>>
    /**
     * Parameterless Boolean quota check for learning from a study plan.
     */
    @GET("aichinese/checkLearnStudyPlanQuota")
    @JvmSuppressWildcards
    fun checkLearnStudyPlanQuota(): Observable<Response<BaseBean<Boolean>>>

    /**
     * A GET with a nullable query map, sent to the plan retry path. The payload is untyped.
     */
    @GET("aichinese/plan/retryPlanGen")
    @JvmSuppressWildcards
    fun postRetryPlanGen(@QueryMap params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>

    // 检查AI教学额度
    @GET("aichinese/checkAiTeachQuota")
    @JvmSuppressWildcards
    fun checkAiTeachQuota(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Boolean>>>

    // 保存练习结果 传入坏音数组
    @POST("ai/course/badsound/backpost")
    @JvmSuppressWildcards
    fun postBadsound(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>

    // 练习状态
    @GET("ai/practice/status")
    fun status(): Observable<Response<BaseBean<PracticeStateBean>>>

    // 推荐课程
    @GET("ai/course/recommend/list")
    fun getRecommendCourse(): Observable<Response<BaseBean<RecommendCourseBean>>>

    // 保存练习
    @POST("ai/course/add/log")
    @JvmSuppressWildcards
    fun postAiTechRecord(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>
    // 保存课程模式
    @POST("ai/course/save/mode")
    @JvmSuppressWildcards
    fun postSaveCourseMode(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>
    /**
     * Parameterless GET decoded into LanguageLevelBean.
     */
    @GET("ai/user/level")
    fun languageLevelList(): Observable<Response<BaseBean<LanguageLevelBean>>>

    /**
     * Parameterless GET with an untyped payload, sent to ai/rechoose.
     */
    @GET("ai/rechoose")
    @JvmSuppressWildcards
    fun postRechooseCourse(): Observable<Response<BaseBean<Any>>>

    /**
     * Starts a custom study session and returns AiCustomTeachBean. qryCustomAiTechNextPage uses
     * the same type, so later pages are parsed alike.
     */
    @GET("aichinese/study/startStudyFromUnit")
    fun qryCustomAiTeach(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<AiCustomTeachBean>>>

    /**
     * Page navigation that returns the same AiCustomTeachBean shape as qryCustomAiTeach.
     */
    @GET("aichinese/study/turnToPage")
    fun qryCustomAiTechNextPage(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<AiCustomTeachBean>>>
    /**
     * Posts a nullable map body to ai/course/restudy. The payload is untyped.
     */
    @POST("ai/course/restudy")
    @JvmSuppressWildcards
    fun postRestudy(@Body params: Map<String, Any?>?): Observable<Response<BaseBean<Any>>>


    /**
     * This and studyMiniScene share MiniSceneBean but use different paths, under miniscene and
     * study.
     */
    @GET("aichinese/miniscene/miniScene")
    fun miniScene(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<MiniSceneBean>>>
    /**
     * Mini scene reached under the study path, decoded into the same MiniSceneBean.
     */
    @GET("aichinese/study/miniScene")
    fun studyMiniScene(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<MiniSceneBean>>>
    /**
     * Unit report as a list of UnitReportBean. The same type is returned by grammarCourseReport,
     * IBPracticeReport and dailyLearningDetail.
     */
    @GET("aichinese/study/studyUnitReport")
    fun studyUnitReport(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<UnitReportBean>>>>
    /**
     * Prologue pages as a List<LessonGuideBean>, matching grammarStudyPrologue.
     */
    @GET("aichinese/study/prologue")
    fun studyPrologue(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<LessonGuideBean>>>>

    // 兑换会员
    @POST("aichinese/redeem/vip")
    @JvmSuppressWildcards
    fun postExchangeVip(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Boolean>>>
    // 用于获取用户充值订单信息
    @GET("aichinese/userCenter/orderDetail")
    fun qryOrderDetail(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<OrderDetailBean>>>
    /**
     * Order records are read from the vipRecords path and decoded into OrderListBean.
     * qryOrderDetail supplies the detail for a single order.
     */
    @GET("aichinese/userCenter/vipRecords")
    fun qryOrderList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<OrderListBean>>>

    //    收藏cookie
    @GET("aichinese/cookie/collectCookie")
    fun collectCookie(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    //  记忆卡片列表
    @GET("aichinese/flashcard/list")
    fun flashCardList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<PicHistoryBean>>>
    // 记忆卡片详情
    @GET("aichinese/flashcard/items")
    fun flashCardDetail(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<FlashCardBean>>>
    /**
     * The blank line between the annotations and fun does not matter; the annotations still apply
     * to dictionaryConsult. The map body is serialized and the reply decoded into DictionaryBean.
     */
    @POST("aichinese/dictionary/consult")
    @JvmSuppressWildcards

    fun dictionaryConsult(@Body params: Map<String, Any?>): Observable<Response<BaseBean<DictionaryBean>>>

    /**
     * Annotations apply across the blank line. The map body is posted and the payload is untyped.
     */
    @POST("aichinese/userCollection/markAllRead")
    @JvmSuppressWildcards

    fun markAllRead(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Parameterless GET with a Boolean payload. It targets the same userCollection prefix as
     * markAllRead.
     */
    @GET("aichinese/userCollection/hasNewCollection")
    fun hasNewCollection(): Observable<Response<BaseBean<Boolean>>>

    /**
     * Posts the duration data as a map body. This method has no JvmSuppressWildcards of its own
     * and relies on the interface-level one.
     */
    @POST("aichinese/study/addStudyDuration")
    fun addStudyDuration(@Body prams: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Prompts come back as a list of FlashCardPromptBean, selected by the query map.
     */
    @GET("aichinese/flashcard/prompts")
    fun flashCardPrompts(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<List<FlashCardPromptBean>>>>

    // 生成每日回顾的记忆卡片
    @POST("aichinese/flashcard/review/generate")
    fun generateReviewFlashCard(@Body params: Map<String, Any?>): Observable<Response<BaseBean<FlashCardBean>>>

    // 生成记忆卡片内容
    @POST("aichinese/flashcard/generate")
    fun generateFlashCard(@Body params: Map<String, Any?>): Observable<Response<BaseBean<FlashCardBean>>>

//    成语探索列表
    @GET("aichinese/idiomExplore/queryList")
    fun idiomExploreList(): Observable<Response<BaseBean<IdiomListBean>>>

    /**
     * Idiom categories reuse SceneTabBean, the same tab type as the scene and grammar categories.
     */
    @GET("aichinese/idiom/cateList")
    fun idiomCateList(): Observable<Response<BaseBean<List<SceneTabBean>>>>

    /**
     * Paged idiom list. It is decoded into the same IdiomListBean as idiomExploreList and
     * collectIdiomList.
     */
    @GET("aichinese/idiom/queryPage")
    fun idiomList(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<IdiomListBean>>>

    /**
     * Shares the collectPage path with collectList, collectExploreList and collectWordList. Only
     * the query map varies the request, while IdiomListBean fixes how the reply is parsed.
     */
    @GET("aichinese/userCollection/collectPage")
    fun collectIdiomList(@QueryMap params: Map<String, Any?>): Observable<Response<BaseBean<IdiomListBean>>>

    /**
     * Parameterless GET that returns a single IdiomBean.
     */
    @GET("aichinese/idiom/todayIdiom")
    fun todayIdiom(): Observable<Response<BaseBean<IdiomBean>>>

    /**
     * Report request sent as a map body. The annotations still apply across the blank line.
     */
    @POST("aichinese/comments/report")
    @JvmSuppressWildcards

    fun commentsReport(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Search request sent as a map body, with an untyped payload, so callers read the result shape
     * themselves.
     */
    @POST("aichinese/idiomExplore/search")
    @JvmSuppressWildcards

    fun idiomSearch(@Body params: Map<String, Any?>): Observable<Response<BaseBean<Any>>>

    /**
     * Parameterless GET decoded into TodayCookieBean. collectCookie separately sends its
     * parameters as a query map.
     */
    @GET("aichinese/cookie/todayCookie")
    fun todayCookie(): Observable<Response<BaseBean<TodayCookieBean>>>

    /**
     * Parameterless Boolean quota check, the same form as the other check...Quota calls.
     */
    @GET("aichinese/checkAiPracticeQuota")
    fun checkAiPracticeQuota(): Observable<Response<BaseBean<Boolean>>>


    // 翻译
    @POST("aichinese/aicomm/transToCn")
    fun postTransToCn(@Body prams: Map<String, Any?>): Observable<Response<BaseBean<TipsBean>>>

    // 角色列表
    @GET("aichinese/chatip/characterPage")
    fun characterList(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<ScenesBean>>>

    // 角色详情
    @GET("aichinese/chatip/characterDetail")
    fun characterDetail(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<CharacterDetailBean>>>
    // 人物简介

    @GET("aichinese/chatip/characterProfile")
    fun characterProfile(@QueryMap prams: Map<String, Any?>): Observable<Response<BaseBean<List<IntroDTOList>>>>
}
