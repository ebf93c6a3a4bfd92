/*
 * Turns a scanned pass string into a PassDTO. It drops the first four characters, Base45-decodes
 * the rest, inflates it if zlib-compressed, and decodes a COSE_Sign1 object. It then checks the
 * signature against public keys bundled as raw resources, reads one CWT claim and maps it through
 * Moshi. verifySignature reports failure only by throwing, so it must run before the claim is
 * read. Any exception along the way, including a rejected signature or input shorter than four
 * characters, makes parse return null.
 */
package com.example.controlacceso.util

import android.content.Context
import com.example.controlacceso.R
import com.example.controlacceso.local.dtos.PassDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.StringReader
import java.security.PublicKey
import java.security.SignatureException
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import se.digg.dgc.encoding.Base45
import se.digg.dgc.encoding.Zlib
import se.digg.dgc.signatures.cose.CoseSign1_Object

object PassParser {

    private const val CBOR_FIELD_1 = 99
    private const val CBOR_FIELD_2 = 98

    fun parse(value: String, context: Context): PassDTO? {
        return try {
            val id = value.substring("HC1:".length)
            val base45Decoder = Base45.getDecoder()
            var cwtBytes = base45Decoder.decode(id)
            if (Zlib.isCompressed(cwtBytes)) {
                cwtBytes = Zlib.decompress(cwtBytes, false)
            }
            val cose = CoseSign1_Object.decode(cwtBytes)
            verifySignature(cose, context)

            // Claim 99 is tried first and claim 98 only when 99 is absent.
            val paramMap = cose.cwt.getClaim(CBOR_FIELD_1) ?: cose.cwt.getClaim(CBOR_FIELD_2)
            val cbor = paramMap.toString()
            parseCBOR(cbor)

        } catch (e: Exception) {
            null
        }
    }

    // Tries every public key in res/raw until one verifies the signature
    private fun verifySignature(cose: CoseSign1_Object, context: Context) {
        var verified = false
        var lastResult: SignatureException? = null
        // Treats every field of the generated R.raw class as a PEM public key resource and stops
        // at the first key that verifies. Only SignatureException is caught, so a resource that is
        // not a parsable key aborts the loop, and parse then returns null.
        for (file in R.raw::class.java.fields) {
            if (verified) break
            try {
                // Reading a static int field ignores the object passed to getInt, so this yields
                // the resource id.
                cose.verifySignature(getPublicKeyFromFile(file.getInt(file), context))
                verified = true
            } catch (ex: SignatureException) {
                lastResult = ex
            }
        }
        if (!verified) {
            // With no raw resources, lastResult stays null and a new exception is thrown instead.
            throw lastResult ?: SignatureException("No public key verified the signature")
        }
    }

    private fun getPublicKeyFromFile(file: Int, context: Context): PublicKey {
        val rawPK = context.resources.getRawText(file)
        val parser = PEMParser(StringReader(rawPK))
        // The PEM object is read as SubjectPublicKeyInfo and then converted into a JCA PublicKey
        // that the COSE check can use.
        val pkInfo = SubjectPublicKeyInfo.getInstance(parser.readObject())
        return JcaPEMKeyConverter().getPublicKey(pkInfo)
    }

    private fun parseCBOR(cbor: String): PassDTO? {
        // Strips any leading and trailing double quotes so that only the bare JSON text reaches
        // the adapter.
        val trimJson = cbor.trim('"')
        val moshi: Moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<PassDTO> = moshi.adapter(PassDTO::class.java)
        return jsonAdapter.fromJson(trimJson)
    }

}
