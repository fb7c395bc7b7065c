/*
 * Holds a score result made of per-item scores, per-sentence scores and suggestions, with each
 * list nullable and null by default.
 */
package com.garritor.px.data

class AiScoreDetailBean {
    val scoreId:String? =null
    val scoreItemList: List<ScoreItemBean>? =null
    val sentence: List<SentenceBean>? =null
    val suggestionList: List<SuggestionBean>? =null

    class ScoreItemBean {
        val comments:String? =null
        val itemName:String? =null
        val score:Int =0
        val scoreLevel:Int =0
        /**
         * Item score, level and type are non-null Ints that default to 0.
         */
        val type:Int=0
    }

    class SentenceBean {
        val pinyin:String? =null
        /**
         * Sentence score is a nullable String, unlike the Int score in ScoreItemBean.
         */
        val score:String? =null
        val scoreLevel:Int =0
        val text:String?=null
    }

    class SuggestionBean {
        val comments:String?=null
        val scoreLevel:Int=0
        val suggestion:String?= null
        val type:Int=0
    }
}
