/*
 * Shows a fixed list of UninstallProblemDto as cards, inflating item_uninstall_problem for each
 * holder and filling it from the entry at bind. Taps go to the optional public listener; when none
 * is set, a tap does nothing.
 */
package com.game.humpbackwhale.recover.files.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.game.humpbackwhale.recover.files.R
import com.game.humpbackwhale.recover.files.model.UninstallProblemDto
import listener.OnItemClickListener

/** Step 1 of the uninstall flow: one card (image, title, message) per problem; a tap reports its position. */
class UninstallProblemAdapter(private val problems: List<UninstallProblemDto>) :
    RecyclerView.Adapter<UninstallProblemAdapter.Holder>() {

    var onItemClickListener: OnItemClickListener? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_uninstall_problem, parent, false))
        /**
         * The handler is attached once per holder and reads adapterPosition only when tapped. It
         * therefore reports the row the holder shows now, not the row it was created for.
         */
        holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(holder.adapterPosition) }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val problem = problems[position]
        (holder.itemView.findViewById<View>(R.id.problem_image) as ImageView).setImageResource(problem.img)
        (holder.itemView.findViewById<View>(R.id.problem_title) as TextView).text = problem.title
        (holder.itemView.findViewById<View>(R.id.problem_message) as TextView).text = problem.message
    }

    override fun getItemCount() = problems.size
}
