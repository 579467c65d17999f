/*
 * Shows the tab pager and an options menu: onCreate puts an Adapter over the support fragment
 * manager on the pager, and the help and premium items each open their own activity.
 */
package com.belrilio.spe

import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem

import com.belrilio.spe.help.HelpActivity
import com.belrilio.spe.premium.Update

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ViewPager>(R.id.pager).adapter = Adapter(supportFragmentManager)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The when yields the class to start; any other item returns through super, so only help
        // and premium start an activity.
        val screen = when (item.itemId) {
            R.id.help -> HelpActivity::class.java
            R.id.premium -> Update::class.java
            else -> return super.onOptionsItemSelected(item)
        }
        startActivity(Intent(this, screen))
        return true
    }
}
