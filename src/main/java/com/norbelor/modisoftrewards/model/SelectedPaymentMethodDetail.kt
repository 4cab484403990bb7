package com.norbelor.modisoftrewards.model

/**
 * The payment method chosen for an order, with the saved card when paying by card.
 */
class SelectedPaymentMethodDetail(val paymentMethod: PaymentMethod, val msCard: MSCard?)
