package com.talvotra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.journeyapps.barcodescanner.CaptureActivity
import com.talvotra.Adapter.ViewDetailsViaQr
import com.talvotra.Fragment.HomeFragmnet
import com.talvotra.Fragment.WalletFragment
import com.talvotra.Model.Verify.Item
import com.talvotra.Model.Verify.Users
import com.talvotra.activty.Login
import com.talvotra.activty.ViewItems
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VendorTest {

    private fun mainAs(mobile: String): MainActivity {
        signIn(mobile)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun MainActivity.showTab(item: Int) {
        findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun checkSubscription(main: MainActivity, id: String): Intent? {
        main.findViewById<EditText>(R.id.editText).setText(id)
        ShadowToast.reset()
        main.findViewById<View>(R.id.iv_view).performClick()
        waitFor("the package answer") { ShadowToast.getLatestToast() != null || shadowOf(main).peekNextStartedActivity() != null }
        return shadowOf(main).nextStartedActivity
    }

    private fun openPackage(id: String): ViewItems {
        val intent = Intent(RuntimeEnvironment.getApplication(), ViewItems::class.java).putExtra("subscription_id", id)
        val controller = Robolectric.buildActivity(ViewItems::class.java, intent).create()
        assertEquals(View.VISIBLE, controller.get().findViewById<View>(R.id.loader_layout).visibility)
        val items = controller.start().resume().visible().get()
        waitFor("the package") { items.findViewById<View>(R.id.loader_layout).visibility == View.GONE }
        return items
    }

    private fun RecyclerView.row(position: Int): View {
        waitFor("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndWallet() {
        val main = mainAs("9876543210")
        assertTrue(main.shown() is HomeFragmnet)
        main.showTab(R.id.account)
        assertTrue(main.shown() is WalletFragment)
        main.showTab(R.id.home)
        assertTrue(main.shown() is HomeFragmnet)
    }

    @Test
    fun aTypedSubscriptionOpensItsPackageAndAnUnknownOneIsNotFound() {
        val main = mainAs("9876543210")
        assertEquals("Welcome \nBurger Farm", main.findViewById<TextView>(R.id.tv_restorentName).text.toString())
        val items = checkSubscription(main, "s10003")!!
        assertEquals(ViewItems::class.java.name, items.component!!.className)
        assertEquals("s10003", items.getStringExtra("subscription_id"))

        assertNull(checkSubscription(main, "s99999"))
        assertEquals("Package not found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aScannedCodeOpensItsPackageAndACancelledScanDoesNothing() {
        val main = mainAs("9876543210")
        val field = main.findViewById<EditText>(R.id.editText)
        main.findViewById<View>(R.id.iv_scan_qr).performClick()
        var scan = shadowOf(main).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "s10004"))
        waitFor("ViewItems") { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("s10004", field.text.toString())
        assertEquals("s10004", shadowOf(main).nextStartedActivity.getStringExtra("subscription_id"))

        field.setText("")
        main.findViewById<View>(R.id.iv_scan_qr).performClick()
        scan = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", field.text.toString())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun answersThatArriveAfterHomeOrTheWalletWasLeftAreDropped() {
        val main = mainAs("9876543210")
        fun checkAndLeave(): View {
            val loader = main.findViewById<View>(R.id.loader_layout)
            main.findViewById<EditText>(R.id.editText).setText("s10003")
            main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.account
            main.findViewById<View>(R.id.iv_view).performClick()
            return loader
        }
        val answered = checkAndLeave()
        waitFor("the package answer") { answered.visibility == View.GONE }
        assertNull(shadowOf(main).nextStartedActivity)

        main.showTab(R.id.home)
        val failed = networkDrops {
            val loader = checkAndLeave()
            shadowOf(Looper.getMainLooper()).idle()
            main.showTab(R.id.home)
            loader
        }
        val dropped = System.currentTimeMillis() + 300
        waitFor("the failures") { failed.visibility == View.GONE && System.currentTimeMillis() > dropped }
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun logOutClearsTheStoreAndStartsLoginInANewTask() {
        val main = mainAs("9876543210")
        main.findViewById<View>(R.id.iv_logout).performClick()
        assertTrue(main.getSharedPreferences("s2sv_db", Context.MODE_PRIVATE).all.isEmpty())
        val login = shadowOf(main).nextStartedActivity
        assertEquals(Login::class.java.name, login.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, login.flags)
    }

    @Test
    fun thePackageScreenListsItemsAsBulletsAndMarksUsedOnes() {
        signIn("9876543210")
        val items = openPackage("s10003")
        assertEquals("Package Name : Gold Meal", items.findViewById<TextView>(R.id.tv_package_name).text.toString())
        assertEquals("PKG-GOLD", items.findViewById<TextView>(R.id.tv_code).text.toString())
        val rows = items.findViewById<RecyclerView>(R.id.rv_pack)
        assertEquals(2, rows.adapter!!.itemCount)
        assertEquals("• Burger\n• Fries\n• Coke\n", rows.row(0).text(R.id.tv_item))
        assertTrue(rows.row(0).findViewById<Button>(R.id.btn_verify_item).isEnabled)

        val used = openPackage("s10004").findViewById<RecyclerView>(R.id.rv_pack).row(0).findViewById<Button>(R.id.btn_verify_item)
        assertEquals("Already Used", used.text.toString())
        assertFalse(used.isEnabled)

        val users = Users(18, "Burger Farm")
        val adapter = ViewDetailsViaQr(items, arrayListOf(Item(4, "Sandwich", 2, 80, 1, users, 18), Item(1, "Burger", 1, 120, 2, users, 18)), 1, items)
        val holder = adapter.onCreateViewHolder(rows, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        val recycled = holder.itemView.findViewById<Button>(R.id.btn_verify_item)
        assertEquals("Approve", recycled.text.toString())
        assertTrue(recycled.isEnabled)

        items.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(items.isFinishing)
    }

    @Test
    fun approvingAnItemUsesItCreditsTheWalletAndIsRefusedOnceUsedUp() {
        signIn("9123456780")
        val items = openPackage("s10003")
        items.findViewById<RecyclerView>(R.id.rv_pack).row(0).findViewById<Button>(R.id.btn_verify_item).performClick()
        waitFor("the approval") { items.findViewById<View>(R.id.loader_layout).visibility == View.GONE }
        assertEquals("Masala Tea approved, 20 credited", ShadowToast.getTextOfLatestToast())

        val again = openPackage("s10003")
        val button = again.findViewById<RecyclerView>(R.id.rv_pack).row(0).findViewById<Button>(R.id.btn_verify_item)
        assertEquals("Already Used", button.text.toString())
        again.Approve("3")
        waitFor("the refusal") { again.findViewById<View>(R.id.loader_layout).visibility == View.GONE }
        assertEquals("No uses left for Masala Tea", ShadowToast.getTextOfLatestToast())

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(R.id.account)
        val first = main.findViewById<RecyclerView>(R.id.allpackages).row(0)
        assertEquals("Payment Added : 20", first.text(R.id.paymet_status))
        assertEquals("Wallet Amount : 60 ₹", main.findViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun theWalletListsEntriesWithTheBalanceOrShowsNoData() {
        val main = mainAs("9876543210")
        main.showTab(R.id.account)
        val rows = main.findViewById<RecyclerView>(R.id.allpackages)
        assertEquals("Payment Added : 80", rows.row(0).text(R.id.paymet_status))
        val debit = rows.row(1)
        assertEquals("Payment Deduction : 100", debit.text(R.id.paymet_status))
        assertEquals("Date : 2026-11-25", debit.text(R.id.date))
        assertEquals(" debit", debit.text(R.id.tv_type))
        assertEquals(" Balance :500", debit.text(R.id.tv_balance))
        assertEquals("Wallet Amount : 580 ₹", main.findViewById<TextView>(R.id.textView).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.nodata).visibility)

        val empty = mainAs("9988776655")
        empty.showTab(R.id.account)
        waitFor("the empty wallet") { empty.findViewById<RecyclerView>(R.id.allpackages).adapter != null }
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.nodata).visibility)
    }
}
