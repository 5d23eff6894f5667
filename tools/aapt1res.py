#!/usr/bin/env python3
"""Copies the app's res/ and every AAR's res/ into target/res-aapt1/NNN, rewritten for Debian's aapt (v1)
and its framework-res.apk (API 29): the libraries' res are written for aapt2 and newer frameworks.

Prints the aapt arguments: one `-S DIR` per dir (app first), then `--extra-packages P1:P2:...`.
"""
import glob, os, re, shutil, subprocess, sys
import xml.etree.ElementTree as ET

FW = "/usr/share/android-framework-res/framework-res.apk"
T = "target"
NS = {"android": "http://schemas.android.com/apk/res/android", "app": "http://schemas.android.com/apk/res-auto",
      "tools": "http://schemas.android.com/tools", "aapt": "http://schemas.android.com/aapt"}
for p, u in NS.items():
    ET.register_namespace(p, u)
A = "{%s}" % NS["android"]
MAX_API = 29


def framework_names():
    cache = os.path.join(T, "fw-names.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FW], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:(\w+/[\w.]+):", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


FWN = framework_names()
REF = re.compile(r"[@?](?:\*?android:)(?:(\w+)/)?([\w.]+)")


def unknown_ref(value):
    for typ, name in REF.findall(value or ""):
        if "%s/%s" % (typ or "attr", name) not in FWN:
            return True
    return False


def known_attr(name):
    return "attr/" + name in FWN


LOCAL_ATTRS = set()


def fix_values(root, macros):
    for el in list(root):
        tag = el.tag
        if tag == "macro":
            root.remove(el); continue
        if tag == "id":
            el.tag = "item"; el.set("type", "id")
        if tag == "dimen" and (el.text or "").strip().endswith("%"):
            el.tag = "item"; el.set("type", "dimen"); el.set("format", "fraction")
        if tag == "declare-styleable":
            seen = set()
            for at in list(el):
                n = at.get("name", "")
                if n in seen:
                    el.remove(at); continue
                seen.add(n)
                if n.startswith("android:") and not known_attr(n[8:]):
                    # Library code reads R.styleable.X_android_N: keep the field, as an attr of our own.
                    at.set("name", "android_" + n[8:]); LOCAL_ATTRS.add(n[8:])
                if n.startswith("android:"):
                    at.attrib.pop("format", None)
                    for c in list(at):
                        at.remove(c)
        if tag == "style":
            for it in list(el):
                n = it.get("name", "")
                if (n.startswith("android:") and not known_attr(n[8:])) or unknown_ref(it.text):
                    el.remove(it)
            if unknown_ref(el.get("parent")):
                el.set("parent", "")
        elif unknown_ref(el.text) or any(unknown_ref(c.text) for c in el):
            root.remove(el); continue
        for node in el.iter():
            if node.text and "@macro/" in node.text:
                node.text = re.sub(r"@macro/([\w.]+)", lambda m: macros.get(m.group(1), m.group(0)), node.text)


def fix_xml(root, macros):
    for node in root.iter():
        for k in list(node.attrib):
            v = node.attrib[k] = macros.get(node.attrib[k][7:], node.attrib[k]) \
                if node.attrib[k].startswith("@macro/") else node.attrib[k]
            if (k.startswith(A) and not known_attr(k[len(A):])) or unknown_ref(v):
                del node.attrib[k]
            elif v.startswith("@id/"):
                node.attrib[k] = "@+id/" + v[4:]


def api_of(dirname):
    m = re.search(r"-v(\d+)(?:-|$)", dirname)
    return int(m.group(1)) if m else 0


def copy_res(src, dst, macros):
    for sub in sorted(os.listdir(src)):
        if api_of(sub) > MAX_API or not os.path.isdir(os.path.join(src, sub)):
            continue
        os.makedirs(os.path.join(dst, sub), exist_ok=True)
        for f in sorted(os.listdir(os.path.join(src, sub))):
            s, d = os.path.join(src, sub, f), os.path.join(dst, sub, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d); continue
            tree = ET.parse(s)
            root = tree.getroot()
            if sub.startswith("values"):
                fix_values(root, macros)
            else:
                extract_inline(root, dst, sub, f[:-4])
                fix_xml(root, macros)
            tree.write(d, encoding="utf-8", xml_declaration=True)


def extract_inline(root, dst, sub, name):
    """Moves each <aapt:attr name="X"><child/></aapt:attr> into a file of its own, as aapt2 does."""
    n = 0
    for parent in list(root.iter()):
        for ch in list(parent):
            if ch.tag != "{%s}attr" % NS["aapt"] or not len(ch):
                continue
            inner = ch[0]
            typ = "drawable" if inner.tag in ("vector", "animated-vector", "shape", "selector") else "animator"
            res = "%s__%d" % (name, n); n += 1
            qual = sub[sub.index("-"):] if "-" in sub else ""
            os.makedirs(os.path.join(dst, typ + qual), exist_ok=True)
            extract_inline(inner, dst, sub, res)
            fix_xml(inner, {})
            ET.ElementTree(inner).write(os.path.join(dst, typ + qual, res + ".xml"), encoding="utf-8",
                                        xml_declaration=True)
            parent.remove(ch)
            an = ch.get("name")
            parent.set(A + an[8:] if an.startswith("android:") else an, "@%s/%s" % (typ, res))


def main():
    dirs = ["src/main/res"] + sorted(d for d in glob.glob(os.path.join(T, "aar", "*", "res")))
    macros = {}
    for d in dirs:
        for f in glob.glob(os.path.join(d, "values*", "*.xml")):
            if "<macro" in open(f, encoding="utf-8").read():
                for m in ET.parse(f).getroot().findall("macro"):
                    macros[m.get("name")] = (m.text or "").strip()
    out = os.path.join(T, "res-aapt1")
    shutil.rmtree(out, ignore_errors=True)
    args, pkgs = [], []
    for i, d in enumerate(dirs):
        if not os.path.isdir(d):
            continue
        dst = os.path.join(out, "%03d" % i)
        copy_res(d, dst, macros)
        args += ["-S", dst]
        if i:
            man = open(os.path.join(os.path.dirname(d), "AndroidManifest.xml"), encoding="utf-8").read()
            m = re.search(r'package="([^"]+)"', man)
            if m and m.group(1) not in pkgs:
                pkgs.append(m.group(1))
    with open(os.path.join(out, "000", "values", "aapt1_attrs.xml"), "w") as f:
        f.write("<resources>%s</resources>" % "".join(
            '<attr name="android_%s" format="reference|string|color|float|dimension|integer|boolean"/>' % a
            for a in sorted(LOCAL_ATTRS)))
    print(" ".join(args + ["--extra-packages", ":".join(pkgs)]))


if __name__ == "__main__":
    main()
