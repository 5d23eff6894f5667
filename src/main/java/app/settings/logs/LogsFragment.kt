/*
 * Shows the app's log files in a list and a WebView that displays a chosen log. onCreateView
 * inflates the layout, checks every required view and builds the binding; onViewCreated then loads
 * the log entries off the main thread and attaches the adapter back on it. The binding is
 * lateinit, so code that reaches it, such as the log opener, needs onCreateView to have finished
 * first.
 */
package app.settings.logs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LogsFragmentBinding
import app.rate.ClickHandler
import app.settings.adapter.LogsAdapter
import app.settings.loader.LoadLogsCoroutine
import et.image.text.converter.doc.ocr.scanner.pdf.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogsFragment : Fragment() {
    lateinit var binding: LogsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.logs_fragment, container, false)
        // id of the first required view that is missing
        var missingId = R.id.buttonHide
        val buttonHide = view.findViewById<ImageView>(R.id.buttonHide)
        if (buttonHide != null) {
            missingId = R.id.buttonShare
            val buttonShare= view.findViewById<ImageView>(R.id.buttonShare)
            if (buttonShare != null) {
                missingId = R.id.root
                val contentLayout = view.findViewById<ConstraintLayout>(R.id.root)
                if (contentLayout != null) {
                    missingId = R.id.webView
                    val webView = view.findViewById<WebView>(R.id.webView)
                    if (webView != null) {
                        missingId = R.id.recyclerView
                        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            // The toolbar is checked only for presence and is not passed into the
                            // binding.
                            if (view.findViewById<ConstraintLayout>(R.id.toolbar) != null) {
                                // This cast throws ClassCastException if the layout's root is not
                                // a ConstraintLayout.
                                val root = view as ConstraintLayout
                                binding = LogsFragmentBinding(root, buttonHide, buttonShare, contentLayout, webView, recyclerView)
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context
        // With no context, nothing is loaded and the list stays empty.
        if (context != null) {
            // lifecycleScope cancels this work once the fragment's lifecycle is destroyed, so a
            // slow load does not outlive the fragment.
            lifecycleScope.launch(Dispatchers.IO) {
                val logFiles = withContext(Dispatchers.IO) { LoadLogsCoroutine(context) }
                val logsAdapter = LogsAdapter(logFiles, FragmentRef(this@LogsFragment))

                // update UI on the main thread
                withContext(Dispatchers.Main) {
                    with(binding.recyclerView) {
                        // Inside with, this is the RecyclerView, so its own context builds the
                        // layout manager.
                        layoutManager = LinearLayoutManager(this.context)
                        adapter = logsAdapter
                    }

                    // The hide button gets its listener only after the list is loaded.
                    binding.buttonHide.setOnClickListener(
                        ClickHandler(this@LogsFragment, 2)
                    )
                }
            }
        }
    }
}
