/*
 * Shows a list of AppInfo items in a RecyclerView, with each row inflated from item_app through
 * data binding. Each bind gives the row a new AppViewModel and sets star and switch listeners that
 * pass user changes to that view model. Switch changes are limited by a premium preference and by
 * how many installed apps are currently disabled. setNewData replaces the list contents in place.
 */
package com.belrilio.spe.adapter

import android.content.Context
import android.databinding.DataBindingUtil
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import com.belrilio.spe.R
import com.belrilio.spe.config.Settings
import com.belrilio.spe.databinding.ItemAppBinding
import com.belrilio.spe.model.AppInfo
import com.belrilio.spe.viewmodel.AppViewModel

class AppAdapter(var mContext: Context, var data: MutableList<AppInfo>) : RecyclerView.Adapter<AppAdapter.ViewHolder>() {
    class ViewHolder(val mContext: Context, val binding: ItemAppBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindAppInfo(appInfo: AppInfo) {
            // Changes are forwarded only while the button is pressed, so state set by data binding
            // does not call back into the view model.
            binding.starBtn.setOnFavoriteChangeListener { buttonView, favorite ->
                if (buttonView.isPressed) {
                    binding.viewModel?.onFavoriteChange(favorite)
                }
            }
            binding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                val prefs = PreferenceManager.getDefaultSharedPreferences(mContext)
                val pref = prefs.getBoolean(Settings.KEY_PREF_PREMIUM, false)
                val pm = mContext.packageManager
                // The whole installed-app list is loaded and filtered on every switch change;
                // disabled apps count toward the limit.
                var apps = pm.getInstalledApplications(0)
                apps = apps.filter { app -> !app.enabled }
                if (pref) {
                    if (buttonView.isPressed) {
                        binding.viewModel?.onCheckChange(isChecked)
                    }
                } else if (!pref) {
                    // Without premium, only one app may be disabled at a time
                    if (buttonView.isPressed) {
                        // With no disabled apps yet, either direction is allowed.
                        if (apps.isEmpty()) {
                            binding.viewModel?.onCheckChange(isChecked)
                        } else {
                            if (!isChecked) {
                                binding.viewModel?.onCheckChange(false)
                            } else {
                                // Turning a switch on while another app is already disabled is
                                // undone here and a toast is shown, instead of being forwarded.
                                if (binding.switchBtn.isPressed && isChecked) {
                                    binding.switchBtn.isChecked = false
                                    Toast.makeText(mContext, "Limit reached!!!", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
            // Listeners read binding.viewModel only when an event fires, so assigning it after
            // them still works.
            binding.viewModel = AppViewModel(itemView.context, appInfo)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemAppBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_app,
                parent,
                false)
        return ViewHolder(mContext, binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appInfo = data[position]
        holder.bindAppInfo(appInfo)
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the single view type.
        return R.layout.item_app
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * The list passed to the constructor is cleared and refilled, so the caller's list changes
     * too.
     */
    fun setNewData(newData: List<AppInfo>) {
        data.clear()
        data.addAll(newData)
        notifyDataSetChanged()
    }
}
