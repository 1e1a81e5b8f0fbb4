package app.tormetra

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.transactions.TransactionDiffCallback
import app.ui.binding.VoidMethodItemBinding
import si.raldetor.pos.android.domain.model.Transaction

/**
 * The voidable payments of the void screen, one row each; a tap hands the row's payment method to
 * [viewModel].
 */
class TransactionAdapter(private val viewModel: TormeTraViewModel) :
    ListAdapter<Transaction, TransactionAdapter.ViewHolder>(TransactionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        VoidMethodItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(viewModel, getItem(position))

    class ViewHolder(private val binding: VoidMethodItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: TormeTraViewModel, item: Transaction) {
            binding.setMethodClickModel(viewModel)
            binding.setTransaction(item)
            binding.executePendingBindings()
        }
    }
}
