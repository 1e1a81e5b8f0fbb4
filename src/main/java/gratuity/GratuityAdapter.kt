package gratuity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gratuity.GratuityOptionDiffCallback
import app.gratuity.GratuityViewModel
import app.ui.binding.GratuityOptionBinding
import si.raldetor.pos.android.activity.MainActivityViewModel
import si.raldetor.pos.android.domain.model.GratuityOption

/** The tip screen's list: one gratuity_option_item per option, a tap selecting it on the view model. */
class GratuityAdapter(
    private val viewModel: GratuityViewModel,
    private val mainViewModel: MainActivityViewModel
) : ListAdapter<GratuityOption, GratuityAdapter.ViewHolder>(GratuityOptionDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(GratuityOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(viewModel, mainViewModel, getItem(position))

    class ViewHolder(private val binding: GratuityOptionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(viewModel: GratuityViewModel, mainViewModel: MainActivityViewModel, option: GratuityOption) {
            binding.setLanguageModel(mainViewModel)
            binding.setGratuityOptionsModel(viewModel)
            binding.setGratuityOption(option)
            binding.executePendingBindings()
        }
    }
}
