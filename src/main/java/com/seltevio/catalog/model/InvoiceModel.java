package com.seltevio.catalog.model;

import java.io.Serializable;

/**
 * The invoice chosen at settlement: its description and its header (title).
 */
public class InvoiceModel implements Serializable {

    private String invoice;
    private String invoiceHead;

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceHead() {
        return invoiceHead;
    }

    public void setInvoiceHead(String invoiceHead) {
        this.invoiceHead = invoiceHead;
    }
}
