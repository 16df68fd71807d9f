package app.ui;

/**
 * The courier table: parallel arrays indexed alike. Couriers 4 and 127 ask for an email before
 * tracking; 143, 148, 315 and 316 open their pages without overview mode.
 */
public final class CourierData {
    public static final int courierCount = 8;
    public static final int[] courierIds = {1, 4, 22, 127, 143, 148, 315, 316};
    public static final String[] courierNames = {
            "Swiftline", "Falcon Freight", "Parcel Harbor Express", "Skyward",
            "Blue Meridian Post", "Quokka", "Northstar Logistics", "Amberway"};
    public static final int[] colors = {
            0xFF1565C0, 0xFFFFC107, 0xFF2E7D32, 0xFFD32F2F,
            0xFF00ACC1, 0xFF6A1B9A, 0xFFF57C00, 0xFF455A64};
}
