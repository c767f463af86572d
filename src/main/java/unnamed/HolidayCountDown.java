/*
 * Pairs a holiday with a countdown number; toString prints the holiday's name, so it needs a
 * non-null holiday.
 */
package unnamed;

public class HolidayCountDown {
    public int countDown;
    public Holiday holiday;

    public HolidayCountDown(int countDown, Holiday holiday) {
        this.countDown = countDown;
        this.holiday = holiday;
    }

    @Override
    public String toString() {
        return "HolidayCountDown{" +
                "countDown=" + countDown +
                ", holiday=" + holiday.name +
                '}';
    }
}
