/*
 * A DialogFragment that shows a titled message with an optional header icon, an accept button and
 * an optional cancel button, all set through its arguments Bundle. newInstance attaches the Bundle
 * and onCreate reads it into fields. onCreateView then inflates the binding, fills in the text and
 * icon, wires the buttons to the Parcelable listener, and colours the header and both buttons by
 * dialogType. The binding exists only between onCreateView and onDestroyView.
 */
package com.pelrelix.monoscollector.views

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.pelrelix.monoscollector.R
import com.pelrelix.monoscollector.common.DialogType
import com.pelrelix.monoscollector.databinding.CustomAlertDialogBinding
import com.pelrelix.monoscollector.databinding.TitleIconLayoutBinding

class NewCustomAlertDialog : DialogFragment() {

    companion object {
        val TAG = NewCustomAlertDialog::class.java.simpleName

        /**
         * The Bundle may hold "title", "message", "icon", "iconColor", "callback", "dialogType"
         * and "show_cancel_button"; onCreate gives a default to any key that is absent.
         */
        fun newInstance(args: Bundle) : NewCustomAlertDialog {
            val fragment = NewCustomAlertDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: CustomAlertDialogBinding? = null
    /**
     * Non-null view of the binding; reading it before onCreateView or after onDestroyView throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!

    private var alertDialogListener: AlertDialogListener? = null
    private var title: String? = null
    private var message: String? = null
    private var idDrawable = -1
    /**
     * onCreate replaces this with the "iconColor" value or -1, and -1 means no icon colour filter
     * and, for WARNING, no cancel text colour.
     */
    private var idColor = 0
    private var dialogType: DialogType? = null
    private var showCancelButton: Boolean = true

    /**
     * Extends Parcelable so the listener can be stored in the arguments Bundle under "callback".
     */
    interface AlertDialogListener : Parcelable {
        fun onAcceptClick()
        fun onCancelClick(customAlertDialog: NewCustomAlertDialog)
    }

    /**
     * The !! calls make arguments mandatory, so a fragment created without a Bundle throws here. A
     * missing title or message becomes an empty string, a missing icon or iconColor becomes -1,
     * and a missing flag leaves the cancel button shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = arguments?.getString("title","")
        message = arguments?.getString("message","")
        idDrawable = arguments?.getInt("icon", -1)!!
        idColor = arguments?.getInt("iconColor", -1)!!
        alertDialogListener = arguments?.getParcelable("callback")
        // When present, "dialogType" must hold a DialogType because the value is cast; without the
        // key the DEFAULT look is used.
        dialogType = if (arguments?.containsKey("dialogType")!!) {
            arguments?.getSerializable("dialogType") as DialogType
        } else {
            DialogType.DEFAULT
        }
        showCancelButton = arguments?.getBoolean("show_cancel_button", true)!!
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CustomAlertDialogBinding.inflate(inflater,container,false)

        binding.txtvTitle.text = title
        binding.txtvMessage.text = message

        // For example, an absent "icon" gives -1, so the icon view is GONE and takes no layout
        // space.
        if (idDrawable != -1){
            binding.header.imgvRightIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), idDrawable))
        } else {
            binding.header.imgvRightIcon.visibility = View.GONE
        }

        if (idColor != -1) {
            binding.header.imgvRightIcon.setColorFilter(ContextCompat.getColor(requireContext(), idColor))
        }

        // With a listener, accept calls onAcceptClick and then dismisses the dialog only if it is
        // still showing, so the listener may close it first; without a listener the button just
        // dismisses.
        binding.buttons.btnAccept.setOnClickListener {
            alertDialogListener?.let {
                it.onAcceptClick()
                if (dialog?.isShowing!!) {
                    dialog?.dismiss()
                }
            }?:dismiss()
        }

        binding.buttons.btnCancelContainer.visibility = if (showCancelButton) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Cancel does not dismiss here: it passes this fragment to onCancelClick so the listener
        // decides what happens, and with no listener the button does nothing.
        binding.buttons.btnCancel.setOnClickListener {
            alertDialogListener?.onCancelClick(this)
        }

        // Order matters: every branch of configTitleAppearance sets the icon's colour filter
        // again, replacing the one applied from "iconColor" above.
        configTitleAppearance(binding.header)
        configButtonAppearance(binding.buttons.btnAccept)
        configButtonAppearance(binding.buttons.btnCancel)
        return binding.root
    }

    /**
     * Gives the title bar and separator one colour per dialogType and tints the header icon;
     * WARNING also turns the title and message text black. Any DialogType not listed takes the
     * last branch, which multiplies the icon with white.
     */
    private fun configTitleAppearance(header: TitleIconLayoutBinding) {
        when(dialogType) {
            DialogType.ERROR -> {
                header.linlTitleBar.setBackgroundColor(
                    resources.getColor(
                        R.color.eyes
                    )
                )
                header.viewTitleSeparator.setBackgroundColor(resources.getColor(R.color.eyes))
                header.imgvRightIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            DialogType.ALERT -> {
                header.linlTitleBar.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_orange_dark
                    )
                )
                header.viewTitleSeparator.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        android.R.color.holo_orange_dark
                    )
                )
                header.imgvRightIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zekrom_primary
                    )
                )
            }
            DialogType.WARNING -> {
                header.linlTitleBar.setBackgroundColor(
                    resources.getColor(R.color.warning_main)
                )
                header.viewTitleSeparator.setBackgroundColor(
                    resources.getColor(R.color.warning_main)
                )
                header.imgvRightIcon.setColorFilter(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.zekrom_dark
                    )
                )
                binding.txtvMessage.setTextColor(resources.getColor(R.color.black))
                binding.txtvTitle.setTextColor(resources.getColor(R.color.black))
            }
            DialogType.DEFAULT -> {
                header.linlTitleBar.setBackgroundColor(
                    resources.getColor(R.color.primaryDarkColor)
                )
                header.viewTitleSeparator.setBackgroundColor(
                    resources.getColor(R.color.primaryDarkColor)
                )
                header.imgvRightIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.zekrom_primary))
            }
            else -> {
                header.linlTitleBar.setBackgroundColor(resources.getColor(R.color.successful_5))
                header.viewTitleSeparator.setBackgroundColor(resources.getColor(R.color.successful_5))
                header.imgvRightIcon.setColorFilter(
                    ContextCompat.getColor(requireContext(), R.color.white),
                    PorterDuff.Mode.MULTIPLY
                )
            }

        }
    }

    /**
     * Styles one button by dialogType and tells accept from cancel by view id where they differ.
     * ERROR and DEFAULT style both buttons the same way; ALERT and WARNING share one background
     * tint but set different text colours; other types keep the layout's look.
     */
    private fun configButtonAppearance(btnTarget: AppCompatButton) {
        when(dialogType) {
            DialogType.ERROR -> {
                btnTarget.setTextColor(resources.getColor(R.color.white))
                btnTarget.setBackgroundColor(resources.getColor(R.color.eyes))
            }
            DialogType.ALERT -> {
                if (btnTarget.id == R.id.btn_accept) {
                    btnTarget.setTextColor(resources.getColor(R.color.zekrom_primary))
                } else if (btnTarget.id == R.id.btn_cancel) {
                    btnTarget.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            android.R.color.holo_orange_dark
                        )
                    )
                }
                btnTarget.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(), android.R.color.holo_orange_dark)
            }
            DialogType.WARNING -> {
                if(btnTarget.id == R.id.btn_accept) {
                    btnTarget.setTextColor(resources.getColor(R.color.black))
                } else if(btnTarget.id == R.id.btn_cancel && idColor != -1) {
                    // The cancel text color is read from "iconColor"; without it the button keeps
                    // its own text color.
                    btnTarget.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            idColor
                        )
                    )
                }
                btnTarget.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.warning_main
                )
            }
            DialogType.DEFAULT -> {
                btnTarget.setTextColor(resources.getColor(R.color.white))
                btnTarget.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.successful_5)
            }
            else -> {}
        }
    }

    /**
     * Clears the binding once the view is gone, since the fragment can outlive its view; binding
     * must not be read after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
