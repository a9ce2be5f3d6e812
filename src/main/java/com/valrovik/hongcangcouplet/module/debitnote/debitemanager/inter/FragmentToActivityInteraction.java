/*
 * Declares the callback through which a fragment hands filled-in invoice data back to its host
 * activity.
 */
package com.valrovik.hongcangcouplet.module.debitnote.debitemanager.inter;

import com.valrovik.hongcangcouplet.module.debitnote.debitemanager.entity.InvoiceData;

public interface FragmentToActivityInteraction {

    void returnFillingData(InvoiceData invoiceData);
}
