/*
 * Tests the vaccination pass reader. Passes are built here the way an issuer encodes them: a JSON
 * claim in a CBOR web token, signed as COSE_Sign1 with ES256, zlib-compressed, Base45-encoded and
 * prefixed HC1:. Each pass is then sent as a scanner broadcast to MainActivity in pass mode. The
 * screen must show the holder, the document and the doses sorted by number, plus a status that
 * depends on the claim and the dose count. It must refuse passes with another signature and
 * strings that are not passes.
 */
package com.example.controlacceso

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.controlacceso.presenter.activity.MainActivity
import com.example.controlacceso.util.DW
import com.upokecenter.cbor.CBORObject
import java.io.InputStreamReader
import java.security.KeyPairGenerator
import java.security.PrivateKey
import java.security.spec.ECGenParameterSpec
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter
import org.junit.Assert.assertEquals
import org.junit.Test
import se.digg.dgc.encoding.Base45
import se.digg.dgc.encoding.Zlib
import se.digg.dgc.signatures.cose.CoseSign1_Object
import se.digg.dgc.signatures.cose.HeaderParameterKey
import se.digg.dgc.signatures.cose.SignatureAlgorithm
import se.digg.dgc.signatures.cwt.Cwt

class PassTest : AppTest() {

    /**
     * A test resource key in PKCS#8 form; passes signed with it are the ones the app accepts, as
     * the first test shows.
     */
    private val projectKey: PrivateKey = PEMParser(InputStreamReader(javaClass.getResourceAsStream("/pass_private_key.pem")!!)).use {
        JcaPEMKeyConverter().getPrivateKey(it.readObject() as PrivateKeyInfo)
    }

    private fun freshKey(): PrivateKey =
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair().private

    /** A pass as an issuer makes it: claim 99 signed in a COSE_Sign1, zlib, Base45, "HC1:". */
    private fun pass(doses: String, key: PrivateKey = projectKey, claim: Int = 99): String {
        // doses is spliced into the Doses array, so callers pass one or more dose objects joined
        // by commas.
        val json = """{"Date":"2021-10-01","Name":"Ana Pérez","CountryCode":"UY","DocumentType":"CI","DocumentNumber":"1111111",
            "VaccinationInfo":{"Doses":[$doses]}}"""
        // The holder JSON becomes a CBOR map under the numeric claim; claims 99 and 98 lead to the
        // different statuses checked below.
        val cwt = Cwt.builder().issuer("UY").claim(claim, CBORObject.FromJSONString(json)).build()
        val cose = CoseSign1_Object.builder()
            .protectedAttribute(HeaderParameterKey.ALG.cborObject, SignatureAlgorithm.ES256.cborObject)
            .content(cwt.encode()).build()
        // Signing computes the COSE signature over the protected header and the content, so
        // encode() after this call yields the signed object.
        cose.sign(key, null)
        return "HC1:" + Base45.getEncoder().encodeToString(Zlib.compress(cose.encode()))
    }

    private val first = """{"Number":1,"Date":"2021-06-01","Vaccine":"Pfizer"}"""
    private val second = """{"Number":2,"Date":"2021-07-01","Vaccine":"Pfizer"}"""

    private lateinit var main: MainActivity

    private fun text(id: Int) = main.findViewById<TextView>(id).text.toString()

    private fun scan(code: String) {
        // Only the first scan of a test opens MainActivity and switches it to pass mode through
        // the show_pass button.
        if (!::main.isInitialized) {
            main = mainActivity()
            main.findViewById<Button>(R.id.show_pass).performClick()
        }
        app.sendBroadcast(Intent(DW.INTENT_FILTER_SCAN).putExtra(DW.INTENT_KEY, code))
        // Returns once the status area is visible.
        waitFor { main.findViewById<View>(R.id.status_container).takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun signedPassShowsHolderDosesInOrderAndStatus() {
        // The doses are given second first, and the screen must still list dose 1 before dose 2.
        scan(pass("$second,$first"))
        assertEquals("Ana Pérez", text(R.id.text_name))
        assertEquals("1111111", text(R.id.text_document))
        assertEquals(app.getString(R.string.dose, 1, "2021-06-01", "Pfizer"), text(R.id.text_first_dose))
        assertEquals(app.getString(R.string.dose, 2, "2021-07-01", "Pfizer"), text(R.id.text_second_dose))
        assertEquals(app.getString(R.string.vaccine_complete), text(R.id.status_message))
    }

    @Test
    fun passWithOneDoseUnderClaim98IsSingle() {
        // Claim 98 with one dose gives the single-dose status and a dash for the missing second
        // dose.
        scan(pass(first, claim = 98))
        assertEquals(app.getString(R.string.vaccine_single), text(R.id.status_message))
        assertEquals("-", text(R.id.text_second_dose))
    }

    @Test
    fun passSignedByAnotherKeyOrNotAPassIsRefused() {
        scan(pass("$first,$second", key = freshKey()))
        assertEquals(app.getString(R.string.pass_invalid), text(R.id.status_message))
        // A refused pass also hides the holder's details.
        assertEquals(View.GONE, main.findViewById<View>(R.id.user_information).visibility)
        scan("NOT-A-PASS")
        assertEquals(app.getString(R.string.pass_invalid), text(R.id.status_message))
    }
}
