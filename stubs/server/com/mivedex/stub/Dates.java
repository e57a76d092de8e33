// Stand-in for the app's backend server (test code only, never part of the app): date texts.
package com.mivedex.stub;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app sends dates as "2024-05-07T09:30:00+03:00", "2024-5-7T9:30:0+03:00", "2024-5-7" or
 * "2024-05-07 09:30"; it reads timestamps as "yyyy-MM-ddTHH:mm:ss+HHMM" (api.md §0.3 writes +HH:MM, which
 * java.text's offset letter Z cannot parse; +HHMM is what the app's own DATE_FORMAT writes and reads).
 * The store keeps timestamps in that read format, and days as "yyyy-MM-dd".
 */
final class Dates {
    /** Explicit offset without a colon, never "Z" (the app parses the offset with ZZZZZ). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxx");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter SPACED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Pattern LENIENT = Pattern.compile(
            "\\s*(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2})(?::(\\d{1,2}))?(?:\\.\\d+)?)?"
                    + "\\s*(Z|[+-]\\d{1,2}(?::?\\d{2})?)?\\s*");
    /** Seed-file dates relative to the day the store is loaded: today, today+3, today-10T09:30, today-2 14:00. */
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?(?:([T ])(\\d{2}):(\\d{2}))?");

    private Dates() {
    }

    static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static OffsetDateTime now() {
        return OffsetDateTime.now(zone()).withNano(0);
    }

    /** Parses any date text the app or the seed uses; null when it is not a date. */
    static OffsetDateTime parse(String s) {
        if (s == null) {
            return null;
        }
        Matcher m = LENIENT.matcher(s);
        if (!m.matches()) {
            return null;
        }
        try {
            LocalDateTime t = LocalDateTime.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    Integer.parseInt(m.group(3)), m.group(4) == null ? 0 : Integer.parseInt(m.group(4)),
                    m.group(5) == null ? 0 : Integer.parseInt(m.group(5)),
                    m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
            String off = m.group(7);
            if (off == null) {
                return t.atZone(zone()).toOffsetDateTime();
            }
            if (off.equals("Z")) {
                return t.atOffset(ZoneOffset.UTC);
            }
            String digits = off.substring(1).replace(":", "");
            int h = Integer.parseInt(digits.length() <= 2 ? digits : digits.substring(0, digits.length() - 2));
            int min = digits.length() <= 2 ? 0 : Integer.parseInt(digits.substring(digits.length() - 2));
            int sign = off.charAt(0) == '-' ? -1 : 1;
            return t.atOffset(ZoneOffset.ofHoursMinutes(sign * h, sign * min));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The calendar day of a date text in the server's zone; null when it is not a date. */
    static LocalDate day(String s) {
        OffsetDateTime t = parse(s);
        return t == null ? null : t.atZoneSameInstant(zone()).toLocalDate();
    }

    /** Canonical timestamp text for the store and the replies; the input unchanged when it is no date. */
    static String iso(String s) {
        OffsetDateTime t = parse(s);
        return t == null ? s : iso(t);
    }

    static String iso(OffsetDateTime t) {
        return t.format(ISO);
    }

    /** Resolves a seed value like "today-3T10:30" to a real date text; other texts are returned as they are. */
    static String resolveSeed(String s) {
        Matcher m = RELATIVE.matcher(s);
        if (!m.matches()) {
            return s;
        }
        LocalDate d = LocalDate.now(zone()).plusDays(m.group(1) == null ? 0 : Integer.parseInt(m.group(1)));
        if (m.group(2) == null) {
            return d.format(DAY);
        }
        LocalDateTime t = d.atTime(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4)));
        return m.group(2).equals("T") ? iso(t.atZone(zone()).toOffsetDateTime()) : t.format(SPACED);
    }

    /** Cycle (calendar quarter, 1..4) of a month 1..12. */
    static int cycle(int month) {
        return (month - 1) / 3 + 1;
    }
}
