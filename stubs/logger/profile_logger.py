# Stand-in for the Profile logger: plays the device on a pseudo-terminal linked as a serial port name jssc lists.
import argparse, calendar, math, os, pty, select, signal, struct, sys, termios, time, tty
from datetime import datetime, timedelta, time as midnight
from fcntl import ioctl

PROMPT = "\r\nplease type in security  code\r\n"
MENU = "\r\nmanual set up mode\r\nL logging set up\r\nI current set up\r\nV voltage set up\r\nQ quit\r\n"
VERBOSE, INTERVALS, RANGES, FIELDS = False, [1, 5, 10, 15, 30, 60], [5, 20, 50, 100, 200, 500, 1000], ("month", "day", "hour", "minute")


def dmy(t):
    return t.strftime("%d/%m/%y")


def rng(auto):
    return "automatic ranging" if auto else "manual    ranging"


def model(t, hv, step=60):
    """Per phase (kW, kVAr, kVA, V, A) at time t: weekday/weekend day shape plus fixed pseudo-noise per step seconds."""
    h = t.hour + t.minute / 60 + t.second / 3600
    occ = (1.0 if t.weekday() < 5 else 0.35) * (math.sin(math.pi * (h - 6) / 13) if 6 <= h < 19 else 0.0)
    k = (t.toordinal() * 86400 + t.hour * 3600 + t.minute * 60 + t.second) // step
    out = []
    for i in range(3):
        nz = (k * 7919 + i * 104729) % 1009 / 1009 - 0.5
        kw = (2.0 + 0.3 * i + 14.0 * occ * (1 - 0.15 * i)) * (1 + 0.12 * nz)
        kvar = kw * math.tan(math.acos(0.80 + 0.12 * occ + 0.03 * nz))
        kva = math.hypot(kw, kvar)
        v = 240.0 + 3.0 * math.sin(k / 37.0 + i) - 4.0 * occ + 0.8 * i
        a = kva * 1000 / v
        out.append((kw, kvar, kva, v * 26.46, a / 26.46) if hv else (kw, kvar, kva, v, a))
    return out


class Profile:
    def __init__(s, fd, slave, days):
        s.fd, s.slave, s.offset, s.state, s.code = fd, slave, timedelta(0), "off", ""
        day = datetime.combine(datetime.now().date(), midnight())
        s.mem, s.start, s.stop = day - timedelta(days), day + timedelta(1), day + timedelta(8)
        s.iv, s.auto, s.changed = 15, True, False
        s.full, s.cauto, s.crange, s.ct, s.vauto, s.phase, s.hv = True, True, 200, 1000, True, "three", False
        s.q, s.step, s.next_push, s.last_in, s.last_ref, s.digits, s.off = [], 0, 0, 0, 0, "", ""

    def clock(s):
        return datetime.now() + s.offset

    def send(s, text):
        if VERBOSE:
            print("%s -> %r" % (s.state, text), file=sys.stderr, flush=True)
        b = text.encode("ascii")
        while b:
            try:
                b = b[os.write(s.fd, b):]
            except BlockingIOError:
                if not select.select([], [s.fd], [], 0.5)[1]:
                    return

    def later(s, delay, fn):
        s.q.append((time.monotonic() + delay, fn))

    def status(s, t):
        if s.auto:
            return "logging automatic"
        if t < s.start:
            return "waiting till %s time %s" % (dmy(s.start), s.start.strftime("%H:%M:%S"))
        if t < s.stop:
            return "logging till %s time %s" % (dmy(s.stop), s.stop.strftime("%H:%M:%S"))
        return "logging finished"

    def amp_range(s):
        peak = max(p[4] for p in model(s.clock(), s.hv))
        return next((r for r in RANGES if r >= peak), RANGES[-1]) if s.cauto else s.crange

    def header(s):
        t = s.clock()
        cl = "   %d amps range" % s.amp_range() if s.full else " , CT ratio %d :5" % s.ct
        return ("\r\n****** PROFILE ******\r\ndate %s  time %s\r\nLog %d mins\r\n%s\r\n%s current operation\r\n"
                "\x1b[C%s%s\r\n%s operation\r\n%s%s\r\n") % (
            dmy(t), t.strftime("%H:%M:%S"), s.iv, s.status(t), "full" if s.full else "part", rng(s.cauto), cl,
            "HV" if s.hv else "LV", rng(s.vauto), " " * 24)

    def reading(s, n):
        ph = model(s.clock(), s.hv, 5)
        col, dp, unit = [(3, 1, " Volts \r\n"), (4, 1, " amps \r\n"), (0, 2, " KW \r\n"), (1, 2, " KVAr \r\n"),
                         (2, 2, " KVA\r\n")][n - 1]
        return "".join("%18.*f" % (dp, p[col]) for p in ph) + unit

    def show_logging(s):
        s.state, t = "logging", s.clock()
        s.send("\r\nlogging set up\r\ndate %s  time %s\r\nL Log %d mins\r\nA %s\r\nS start logging at %s time %s\r\n"
               "D set date and time\r\n^D disable old readings\r\nQ quit\r\n" % (
                   dmy(t), t.strftime("%H:%M:%S"), s.iv, s.status(t), dmy(s.start), s.start.strftime("%H:%M:%S")))

    def show_current(s):
        s.state = "current"
        s.send("\r\ncurrent set up\r\n%s current operation\r\n%s\r\n%d amps range\r\nCT ratio %d :5\r\n"
               "A auto/manual  F range  P part/full  C CT primary  Q quit\r\n" % (
                   "full" if s.full else "part", rng(s.cauto), s.amp_range(), s.ct))

    def show_voltage(s):
        s.state = "voltage"
        s.send("\r\nvoltage set up\r\n%s operation\r\n%s\r\nphase set up : %s phase operation\r\n"
               "A auto/manual  P phase  H LV/HV  Q quit\r\n" % ("HV" if s.hv else "LV", rng(s.vauto), s.phase))

    def menu(s):
        s.state = "menu"
        s.send(MENU)

    def go_live(s, delay=0.3):
        s.state, s.step, s.next_push = "live", 0, time.monotonic() + delay

    def show_edit(s):
        s.send("\r\n%s %s  %s\r\n" % (dmy(s.edit), s.edit.strftime("%H:%M:00"), FIELDS[s.field]))

    def begin_edit(s, target, value):
        s.state, s.target, s.edit, s.field = "edit", target, value.replace(second=0, microsecond=0), 0
        s.show_edit()

    def adjust(s, d):
        e = s.edit
        if s.field == 0:  # month and year move together (the app sends no T between its year and month loops)
            m = e.month - 1 + d
            y, m = e.year + m // 12, m % 12 + 1
            e = e.replace(year=y, month=m, day=min(e.day, calendar.monthrange(y, m)[1]))
        elif s.field == 1:
            e = e.replace(day=(e.day - 1 + d) % calendar.monthrange(e.year, e.month)[1] + 1)
        elif s.field == 2:
            e = e.replace(hour=(e.hour + d) % 24)
        else:
            e = e.replace(minute=(e.minute + d) % 60)
        s.edit = e

    def commit(s):
        if s.target == "clock":
            s.offset = s.edit - datetime.now()
        elif s.target == "start":
            s.start, s.state = s.edit, "stopask"
            return s.send("\r\nset stop time (Y/N)\r\n")
        else:
            s.stop = s.edit
        s.show_logging()

    def clear_memory(s, then):
        s.state = "clearing"
        s.send("\r\nclearing memory\r\n")

        def done():
            s.mem, s.changed = s.clock(), False
            then()
        s.later(3.0, done)

    def row(s, end):
        ph = model(end - timedelta(minutes=s.iv) / 2, s.hv)
        kw, kvar, kva = (sum(p[i] for p in ph) for i in range(3))
        kva = math.hypot(kw, kvar)
        f = lambda vals, dp: ["%.*f" % (dp, v) for v in vals]
        k = end.toordinal() * 1440 + end.hour * 60 + end.minute
        vals = (f([p[0] for p in ph] + [kw], 1) + f([p[1] for p in ph] + [kvar], 1) + f([p[2] for p in ph] + [kva], 1)
                + f([p[0] / p[2] for p in ph] + [kw / kva], 2) + f([p[3] for p in ph], 1)
                + f([p[4] for p in ph] + [sum(p[4] for p in ph)], 1) + [str(round(kw * s.iv / 60)), str(int(k % 7 == 0))])
        return '"%s",%s,%s\r\n' % (end.strftime("%d/%m/%Y"), end.strftime("%H:%M"), ",".join(vals))

    def dump(s):
        s.state = "dump"
        first = datetime.combine(s.clock().date() - timedelta(int(s.off or 0)), midnight())
        end, iv = first + timedelta(int(s.digits or 1)), timedelta(minutes=s.iv)
        lo, hi = s.mem, s.clock()
        if not s.auto:
            lo, hi = max(lo, s.start), min(hi, s.stop)
        lines, p, last = ["\r\nProfile survey data\r\n"], first + iv, None
        while p <= end:
            if lo < p <= hi:
                lines.append(s.row(p))
                last = p
            p += iv
        if last != end:
            lines.append('"%s"\r\n' % end.strftime("%d/%m/%Y"))
        for i, line in enumerate(lines):  # the date first, as a serial line's pace shows it to the app's progress text
            s.later(0.1 + 0.03 * i, lambda line=line: s.send(line[:13]))
            s.later(0.115 + 0.03 * i, lambda line=line: s.send(line[13:]))
        s.later(0.1 + 0.03 * len(lines), lambda: setattr(s, "state", "dl_done"))

    def key(s, c):
        st = s.state
        if st in ("off", "code"):
            if c == "Q":
                s.state = "off"
            elif st == "code" and "EDSL".startswith(s.code + c):
                s.code += c
                if s.code == "EDSL":
                    s.go_live(0.2)
            else:
                s.code, s.state = "E" if c == "E" else "", "code"
                s.send(PROMPT)
        elif c == "S" and st in ("live", "menu", "current", "voltage"):  # a new probe: log off and ask for the code
            s.state, s.code = "code", ""
            s.send(PROMPT)
        elif st == "live":
            if c == "M":
                s.menu()
            elif c == "\x06":
                s.state, s.off = "dl_off", ""
                s.send("\r\nstart day offset ? ")
            elif c == "Q":
                s.state = "off"
        elif st == "menu":
            if c == "L":
                s.changed = False
                s.show_logging()
            elif c == "I":
                s.show_current()
            elif c == "V":
                s.show_voltage()
            elif c == "Q":
                s.go_live()
        elif st == "logging":
            if c == "L":
                s.state = "interval"
                s.send("\r\nLog %d mins  change (Y/N)\r\n" % s.iv)
            elif c == "A":
                s.auto = not s.auto
                s.show_logging()
            elif c == "S":
                s.state = "start"
                s.send("\r\nstart logging at %s time %s  change (Y/N)\r\n" % (dmy(s.start), s.start.strftime("%H:%M:%S")))
            elif c == "D":
                s.begin_edit("clock", s.clock())
            elif c == "\x04":
                s.state = "confirm"
                s.send("\r\nplease confirm change (y/n)\r\n")
            elif c == "Q":
                if s.changed:
                    s.state = "quitask"
                    s.send("\r\nlog period changed, clear old readings (y/n)\r\n")
                else:
                    s.menu()
        elif st == "interval":
            if c in "Yy":
                s.iv, s.changed = INTERVALS[(INTERVALS.index(s.iv) + 1) % len(INTERVALS)], True
                s.send("\r\nLog %d mins  change (Y/N)\r\n" % s.iv)
            elif c in "NnQ":
                s.show_logging()
        elif st == "start":
            if c in "Yy":
                s.begin_edit("start", s.start)
            elif c in "NnQ":
                s.show_logging()
        elif st == "edit":
            if c in "+-":
                s.adjust(1 if c == "+" else -1)
                s.show_edit()
            elif c == "T":
                s.field = (s.field + 1) % 4
                s.show_edit()
            elif c == "\r":
                s.commit()
            elif c == "Q":
                s.show_logging()
        elif st == "stopask":
            if c in "Yy":
                s.begin_edit("stop", s.stop if s.stop > s.start else s.start + timedelta(7))
            elif c in "NnQ":
                s.stop = s.stop if s.stop > s.start else s.start + timedelta(7)
                s.show_logging()
        elif st == "confirm":
            if c in "yY":
                s.clear_memory(s.show_logging)
            elif c in "nNQ":
                s.show_logging()
        elif st == "quitask":
            if c in "yY":
                t = s.clock()
                s.clear_memory(lambda: (s.send("\r\nmemory cleared\r\ndate %s  time %s\r\n" % (
                    dmy(t), t.strftime("%H:%M:%S"))), s.menu()))
            elif c in "nNQ":
                s.menu()
        elif st == "current":
            if c == "A":
                s.cauto = not s.cauto
            elif c == "F" and s.full and not s.cauto:
                s.crange = RANGES[(RANGES.index(s.crange) + 1) % len(RANGES)]
            elif c == "P":
                s.full = not s.full
            elif c == "C":
                s.state, s.digits = "ct", ""
                return s.send("\r\nCT primary ? ")
            elif c == "Q":
                return s.menu()
            s.show_current()
        elif st == "ct":
            if c.isdigit():
                s.digits += c
                s.send(c)
            elif c in "\rQ":
                if c == "\r" and s.digits:
                    s.ct = int(s.digits)
                s.show_current()
        elif st == "voltage":
            if c == "A":
                s.vauto = not s.vauto
            elif c == "P":
                s.phase = "single" if s.phase == "three" else "three"
            elif c == "H":  # the app's LV/HV button sends nothing; H is this stand-in's own key
                s.hv = not s.hv
            elif c == "Q":
                return s.menu()
            s.show_voltage()
        elif st in ("dl_off", "dl_days"):
            if c.isdigit():
                if st == "dl_off":
                    s.off += c
                else:
                    s.digits += c
                s.send(c)
            elif c == "\r" and st == "dl_off":
                s.state, s.digits = "dl_days", ""
                s.send("\r\nnumber of days ? ")
            elif c == "\r":
                s.dump()
            elif c == "Q":
                s.go_live()
        elif st in ("dump", "dl_done") and c in "\rQ":
            if st == "dump" or c == "\r":
                s.q.clear()
                s.go_live(2.0)

    def tick(s):
        now = time.monotonic()
        while s.q and s.q[0][0] <= now:
            s.q.pop(0)[1]()
        if s.state == "live" and now >= s.next_push:
            if struct.unpack("i", ioctl(s.slave, termios.FIONREAD, b"\0\0\0\0"))[0] > 512:
                termios.tcflush(s.slave, termios.TCIFLUSH)  # nobody reads the port: drop stale readings
            s.send(s.header() if s.step == 0 else s.reading(s.step))
            s.step, s.next_push = (s.step + 1) % 6, now + 1.2
        period = 5.0 if s.state == "logging" else 2.0
        if s.state in ("logging", "current", "voltage") and now - max(s.last_in, s.last_ref) >= period:
            s.last_ref = now
            {"logging": s.show_logging, "current": s.show_current, "voltage": s.show_voltage}[s.state]()


def main():
    ap = argparse.ArgumentParser(description="Profile logger stand-in on a pseudo-terminal")
    ap.add_argument("--link", default="/dev/ttyUSB9", help="port name to create as a link to the pty")
    ap.add_argument("--days", type=int, default=14, help="days of readings held in memory at start")
    ap.add_argument("-v", action="store_true", help="log received keys and sent text to stderr")
    a = ap.parse_args()
    global VERBOSE
    VERBOSE = a.v
    master, slave = pty.openpty()
    tty.setraw(slave)
    os.set_blocking(master, False)
    name = os.ttyname(slave)
    if os.path.lexists(a.link):
        if not os.path.islink(a.link):
            sys.exit("%s exists and is not a link" % a.link)
        os.remove(a.link)
    os.symlink(name, a.link)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    signal.signal(signal.SIGINT, lambda *_: sys.exit(0))
    dev = Profile(master, slave, a.days)
    print("Profile logger stand-in ready on %s -> %s" % (a.link, name), flush=True)
    try:
        while True:
            wait = min([0.1] + [max(0.0, d - time.monotonic()) for d, _ in dev.q[:1]])
            if select.select([master], [], [], wait)[0]:
                data = os.read(master, 1024).decode("ascii", "replace")
                if a.v:
                    print("%s <- %r" % (dev.state, data), file=sys.stderr, flush=True)
                dev.last_in = time.monotonic()
                for c in data:
                    dev.key(c)
            dev.tick()
    finally:
        if os.path.islink(a.link) and os.readlink(a.link) == name:
            os.remove(a.link)


if __name__ == "__main__":
    main()
