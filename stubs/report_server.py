#!/usr/bin/env python3
"""Stand-in for the report and licence server (not the real one), for runs on this machine.

POST .../save_reports.php takes the JSON array of reports the app sends, keeps each one (prints its
id and appends it as a JSON line to the file named on the command line) and answers
{"status": "200", "saved_reports": [the ids it kept]}.
POST .../check_registration.php and .../update_registration.php refuse every registration.

Usage: python3 stubs/report_server.py [PORT] [REPORTS_FILE]   (default 8080, saved_reports.jsonl)
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
REPORTS_FILE = sys.argv[2] if len(sys.argv) > 2 else "saved_reports.jsonl"


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        body = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"null")
        if self.path.endswith("/save_reports.php"):
            saved = []
            with open(REPORTS_FILE, "a") as reports:
                for report in body:
                    reports.write(json.dumps(report) + "\n")
                    print("saved report", report["id"], flush=True)
                    saved.append(report["id"])
            self.answer({"status": "200", "saved_reports": saved})
        elif self.path.endswith(("/check_registration.php", "/update_registration.php")):
            self.answer({"status": "403"})
        else:
            self.send_error(404)

    def answer(self, value):
        data = json.dumps(value).encode()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    print("report server stand-in on http://127.0.0.1:%d/" % PORT, flush=True)
    HTTPServer(("127.0.0.1", PORT), Handler).serve_forever()
