/*
 * Keeps the ticked state in each UninstallReasonDto rather than in the views, so recycled rows
 * redraw from the list. selectedCount and clearSelection read and reset that same state.
 */
package com.game.humpbackwhale.recover.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.game.humpbackwhale.recover.files.R
import com.game.humpbackwhale.recover.files.model.UninstallReasonDto

/** Step 2 of the uninstall flow: the reasons as check boxes; a tap ticks or unticks one. */
class UninstallReasonAdapter(private val reasons: List<UninstallReasonDto>) :
    RecyclerView.Adapter<UninstallReasonAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_uninstall_reason, parent, false))
        /**
         * A tap flips the model flag and rebinds that row, which sets the CheckBox from the flag,
         * so the box ends up matching the list.
         */
        holder.itemView.setOnClickListener {
            val reason = reasons[holder.adapterPosition]
            reason.isChecked = !reason.isChecked
            notifyItemChanged(holder.adapterPosition)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as CheckBox).apply {
            text = reasons[position].hint
            isChecked = reasons[position].isChecked
        }
    }

    override fun getItemCount() = reasons.size

    fun selectedCount() = reasons.count { it.isChecked }

    fun clearSelection() {
        reasons.forEach { it.isChecked = false }
        notifyDataSetChanged()
    }
}
