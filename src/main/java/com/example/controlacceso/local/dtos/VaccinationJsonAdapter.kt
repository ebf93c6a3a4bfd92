/*
 * Converts Vaccination to and from a JSON object with the single key Doses, reusing a list-of-Dose
 * adapter obtained from Moshi. It follows the same mask scheme as PassDTOJsonAdapter: one bit
 * records whether Doses appeared. That bit decides between the primary constructor and the cached
 * default-argument constructor. Unknown keys are skipped.
 */
package com.example.controlacceso.local.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VaccinationJsonAdapter(moshi: Moshi) : JsonAdapter<Vaccination>() {
    private val options: JsonReader.Options = JsonReader.Options.of("Doses")

    private val nullableListOfDoseAdapter: JsonAdapter<List<Dose>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Dose::class.java),
                    emptySet(), "doses")

    @Volatile
    private var constructorRef: Constructor<Vaccination>? = null

    /**
     * Capacity 33 is the length of GeneratedJsonAdapter(Vaccination): 21 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("Vaccination").append(')')
        }

    override fun fromJson(reader: JsonReader): Vaccination {
        var doses: List<Dose>? = null
        // Reading Doses clears bit 0, so the mask ends as 0xfffffffe when the key is present and
        // as -1 when it is absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    doses = nullableListOfDoseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffe.toInt()) {
            return Vaccination(doses)
        }

        // Bit 0 stays set here, which tells the synthetic constructor to apply the declared null
        // default. The lookup is stored for later calls.
        val localConstructor: Constructor<Vaccination> = this.constructorRef ?:
            Vaccination::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(doses, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: Vaccination?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Doses")
        nullableListOfDoseAdapter.toJson(writer, value_.doses)

        writer.endObject()
    }
}
