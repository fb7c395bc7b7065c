package converter

import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

/**
 * Turns an XML document into JSON: an element becomes an object holding its attributes (as
 * strings) and its child elements under their tag names; children with the same tag become an
 * array; an element with only text becomes that text, and text beside attributes or children goes
 * under "content". XML that cannot be read gives an empty object.
 */
class XmlJsonConverter private constructor(private val json: JSONObject) {

    class Builder(private val xml: String) {
        fun build(): XmlJsonConverter = XmlJsonConverter(convert(xml))
    }

    override fun toString(): String = json.toString()

    companion object {
        private const val CONTENT = "content"

        private fun convert(xml: String): JSONObject {
            val root = JSONObject()
            try {
                val parser = XmlPullParserFactory.newInstance().newPullParser()
                parser.setInput(StringReader(xml))
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        put(root, parser.name, readElement(parser))
                    }
                }
            } catch (e: Exception) {
                return JSONObject()
            }
            return root
        }

        /** Reads the element the parser is on, up to its end tag. */
        private fun readElement(parser: XmlPullParser): Any {
            val obj = JSONObject()
            for (i in 0 until parser.attributeCount) {
                obj.put(parser.getAttributeName(i), parser.getAttributeValue(i))
            }
            val text = StringBuilder()
            while (true) {
                when (parser.next()) {
                    XmlPullParser.START_TAG -> put(obj, parser.name, readElement(parser))
                    XmlPullParser.TEXT, XmlPullParser.CDSECT -> text.append(parser.text)
                    XmlPullParser.END_TAG, XmlPullParser.END_DOCUMENT -> break
                }
            }
            val content = text.toString().trim()
            if (obj.length() == 0) return content
            if (content.isNotEmpty()) obj.put(CONTENT, content)
            return obj
        }

        /** Adds value under key; a second value with the same key turns the entry into an array. */
        private fun put(obj: JSONObject, key: String, value: Any) {
            when (val existing = obj.opt(key)) {
                null -> obj.put(key, value)
                is JSONArray -> existing.put(value)
                else -> obj.put(key, JSONArray().put(existing).put(value))
            }
        }
    }
}
